/*
 * Binds an AdvertiseDetailsActivity's views to its fields and click handlers, then undoes that
 * binding. The constructor looks up each required view under the source root and assigns it, cast,
 * to a target field. For each clickable view it also keeps the View in a private field and
 * installs a DebouncingOnClickListener that forwards the click to a target method. unbind works
 * only once per instance: it nulls the target's fields, detaches every stored listener, then calls
 * the superclass unbind.
 */
package com.briririx.baseframe.ui.activity.ad;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;
import com.briririx.baseframe.custom.SettingView;

public class AdvertiseDetailsActivity_ViewBinding extends AppActivity_ViewBinding {

    private AdvertiseDetailsActivity target;
    private View view7f090534;
    private View view7f090535;
    private View view7f090202;
    private View view7f0906ab;
    private View view7f09020e;
    private View view7f0906ac;
    private View view7f09010e;

    /**
     * Uses the activity window's decor view as the lookup root, so every id below must exist
     * somewhere in that window.
     */
    public AdvertiseDetailsActivity_ViewBinding(AdvertiseDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AdvertiseDetailsActivity_ViewBinding(final AdvertiseDetailsActivity target, View source) {
        // Hands target and source to AppActivity_ViewBinding before this class binds its own
        // views.
        super(target, source);
        this.target = target;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        View view = Utils.findRequiredView(source, R.id.timeSelectView0, "field 'timeSelectView0' and method 'timeSelect0'");
        // castView throws if the found view is not a SettingView.
        target.timeSelectView0 = Utils.castView(view, R.id.timeSelectView0, "field 'timeSelectView0'", SettingView.class);
        // Kept so unbind can remove this listener later.
        view7f090534 = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one has
        // finished, then forwards the view to the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.timeSelect0(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.timeSelectView1, "field 'timeSelectView1' and method 'timeSelect1'");
        target.timeSelectView1 = Utils.castView(view, R.id.timeSelectView1, "field 'timeSelectView1'", SettingView.class);
        view7f090535 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.timeSelect1(p0);
            }
        });
        // These three are display-only, so no View is stored and unbind only nulls the target
        // fields.
        target.imagePriceTv = Utils.findRequiredViewAsType(source, R.id.imagePriceTv, "field 'imagePriceTv'", TextView.class);
        target.videoPriceTv = Utils.findRequiredViewAsType(source, R.id.videoPriceTv, "field 'videoPriceTv'", TextView.class);
        target.channelNameTv = Utils.findRequiredViewAsType(source, R.id.channelNameTv, "field 'channelNameTv'", TextView.class);
        // imageView and videoView both route to resourceSelection, so that method must tell them
        // apart by the View it receives.
        view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'resourceSelection'");
        target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
        view7f090202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resourceSelection(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.videoView, "field 'videoView' and method 'resourceSelection'");
        target.videoView = Utils.castView(view, R.id.videoView, "field 'videoView'", ImageView.class);
        view7f0906ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resourceSelection(p0);
            }
        });
        // Both close icons share cancelClick and, like the pair above, are told apart by the
        // clicked View.
        view = Utils.findRequiredView(source, R.id.imageViewClose, "field 'imageViewClose' and method 'cancelClick'");
        target.imageViewClose = Utils.castView(view, R.id.imageViewClose, "field 'imageViewClose'", ImageView.class);
        view7f09020e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.videoViewClose, "field 'videoViewClose' and method 'cancelClick'");
        target.videoViewClose = Utils.castView(view, R.id.videoViewClose, "field 'videoViewClose'", ImageView.class);
        view7f0906ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClick(p0);
            }
        });
        target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.totalPriceTv, "field 'totalPriceTv'", TextView.class);
        target.adNameEt = Utils.findRequiredViewAsType(source, R.id.adNameEt, "field 'adNameEt'", EditText.class);
        // commitBtn gets no target field; only the listener is bound, and the stored View is the
        // sole reference kept here.
        view = Utils.findRequiredView(source, R.id.commitBtn, "method 'commit'");
        view7f09010e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets this.target be cleared first while the old target's fields are still
        // nulled.
        AdvertiseDetailsActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.timeSelectView0 = null;
        target.timeSelectView1 = null;
        target.imagePriceTv = null;
        target.videoPriceTv = null;
        target.channelNameTv = null;
        target.imageView = null;
        target.videoView = null;
        target.imageViewClose = null;
        target.videoViewClose = null;
        target.totalPriceTv = null;
        target.adNameEt = null;
        // Removing each listener drops the anonymous classes' hold on the target before the stored
        // Views are cleared.
        view7f090534.setOnClickListener(null);
        view7f090534 = null;
        view7f090535.setOnClickListener(null);
        view7f090535 = null;
        view7f090202.setOnClickListener(null);
        view7f090202 = null;
        view7f0906ab.setOnClickListener(null);
        view7f0906ab = null;
        view7f09020e.setOnClickListener(null);
        view7f09020e = null;
        view7f0906ac.setOnClickListener(null);
        view7f0906ac = null;
        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
        // The superclass unbind runs last, after this class's own views are released.
        super.unbind();
    }
}
