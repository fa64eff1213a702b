/*
 * Connects ProgressDetailsActivity's view fields to its layout with ButterKnife and routes clicks
 * on timeOTv and commitBtn to check and commit. The clicked views are kept in their own fields so
 * unbind can remove their listeners after it has cleared the activity's references. unbind may run
 * only once; a second call throws.
 */
package com.briririx.baseframe.ui.activity.repair;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;

public class ProgressDetailsActivity_ViewBinding extends AppActivity_ViewBinding {
    private ProgressDetailsActivity target;

    private View timeOTvView;
    private View commitBtnView;

    public ProgressDetailsActivity_ViewBinding(ProgressDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProgressDetailsActivity_ViewBinding(final ProgressDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        // contentView only has to exist, so it is looked up without the type check used for the
        // text views below.
        target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
        target.stateTv = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'stateTv'", TextView.class);
        target.problemTv = Utils.findRequiredViewAsType(source, R.id.problemTv, "field 'problemTv'", TextView.class);
        // timeOTv is both a bound field and a click target, so it is found once as a plain View
        // and then cast, and that same instance gets the listener.
        View view = Utils.findRequiredView(source, R.id.timeOTv, "field 'timeOTv' and method 'check'");
        target.timeOTv = Utils.castView(view, R.id.timeOTv, "field 'timeOTv'", TextView.class);
        timeOTvView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap runs check once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.check(p0);
            }
        });
        // commitBtn is kept as a plain View because only its clicks are used.
        view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'commit'");
        target.commitBtn = view;
        commitBtnView = view;
        // Debouncing here keeps a double tap from posting the same reply twice through commit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit(p0);
            }
        });
        target.replyEt = Utils.findRequiredViewAsType(source, R.id.replyEt, "field 'replyEt'", EditText.class);
        target.imagesView = Utils.findRequiredViewAsType(source, R.id.imagesView, "field 'imagesView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProgressDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
        target.typeTv = null;
        target.timeTv = null;
        target.stateTv = null;
        target.problemTv = null;
        target.timeOTv = null;
        target.commitBtn = null;
        target.replyEt = null;
        target.imagesView = null;

        // Listeners are removed from the saved views so that later clicks no longer reach the
        // activity.
        timeOTvView.setOnClickListener(null);
        timeOTvView = null;
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;

        super.unbind();
    }
}
