/*
 * Binds VIDetailsActivity's view fields and three click handlers to views found under a root view,
 * and undoes both in unbind. Each click goes through a DebouncingOnClickListener, which drops a
 * click that follows another too quickly, and then calls cancel, pass or deny on the activity.
 */
package com.briririx.baseframe.ui.activity.visitor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;

public class VIDetailsActivity_ViewBinding extends AppActivity_ViewBinding {
    private VIDetailsActivity target;

    /**
     * These references are kept so unbind can detach the listeners. The pass and deny buttons have
     * no matching field in the activity, so these are their only references.
     */
    private View cancelBtnView;
    private View passBtnView;
    private View denyBtnView;

    public VIDetailsActivity_ViewBinding(VIDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners below can capture it.
     */
    public VIDetailsActivity_ViewBinding(final VIDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
        target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.endTimeTv, "field 'endTimeTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.numTv, "field 'numTv'", TextView.class);
        target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
        target.personSetView = Utils.findRequiredViewAsType(source, R.id.personSetView, "field 'personSetView'", LinearLayout.class);

        // cancelBtn is both a field and a click target, so one lookup serves both. The description
        // names both uses in any missing-view error.
        View view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'cancel'");
        target.cancelBtn = view;
        cancelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel(p0);
            }
        });

        target.approveButton = Utils.findRequiredView(source, R.id.approveButton, "field 'approveButton'");

        // The local view variable is reused for each button lookup.
        view = Utils.findRequiredView(source, R.id.passBtn, "method 'pass'");
        passBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pass(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.denyBtn, "method 'deny'");
        denyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deny(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VIDetailsActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are cleared first. The listeners are detached afterward through
        // this binding's own saved view references.
        target.timeTv = null;
        target.endTimeTv = null;
        target.typeTv = null;
        target.numTv = null;
        target.contentView = null;
        target.personSetView = null;
        target.cancelBtn = null;
        target.approveButton = null;

        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
        passBtnView.setOnClickListener(null);
        passBtnView = null;
        denyBtnView.setOnClickListener(null);
        denyBtnView = null;

        // The parent's bindings are released last, after this class's own bindings.
        super.unbind();
    }
}
