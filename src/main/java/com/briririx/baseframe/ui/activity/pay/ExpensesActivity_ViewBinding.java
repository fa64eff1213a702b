/*
 * Wires ExpensesActivity's views from a layout and later releases them, following the ButterKnife
 * binding pattern. The constructor looks up four views by id and stores them in the activity's
 * fields. It then attaches debounced click listeners to the payment-record and pay-notice views,
 * and both forward to the activity's otherClick. unbind is meant to run once after construction:
 * it clears the activity's fields and the two listeners, then hands off to the parent binding.
 */
package com.briririx.baseframe.ui.activity.pay;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;
import com.briririx.baseframe.custom.marqueetext.XMarqueeView;

public class ExpensesActivity_ViewBinding extends AppActivity_ViewBinding {

    private ExpensesActivity target;

    /**
     * Kept only so unbind can detach the listeners, because the activity holds no field for these
     * two views.
     */
    private View paymentRecordView;
    private View payNoticeView;

    /**
     * Uses the window's decor view as the search root, so every id must exist somewhere in the
     * activity's content.
     */
    public ExpensesActivity_ViewBinding(ExpensesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExpensesActivity_ViewBinding(final ExpensesActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.bannerTv = Utils.findRequiredViewAsType(source, R.id.bannerTv, "field 'bannerTv'", XMarqueeView.class);
        target.payFunctionRv = Utils.findRequiredViewAsType(source, R.id.payFunctionRv, "field 'payFunctionRv'", RecyclerView.class);
        target.marqueeTv0 = Utils.findRequiredViewAsType(source, R.id.marqueeTv0, "field 'marqueeTv0'", TextView.class);
        target.marqueeTv1 = Utils.findRequiredViewAsType(source, R.id.marqueeTv1, "field 'marqueeTv1'", TextView.class);
        // Both click targets call the same otherClick, so the activity must tell them apart by the
        // view it receives.
        view = Utils.findRequiredView(source, R.id.paymentRecordTv, "method 'otherClick'");
        paymentRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.otherClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.payNoticeTv, "method 'otherClick'");
        payNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.otherClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExpensesActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bannerTv = null;
        target.payFunctionRv = null;
        target.marqueeTv0 = null;
        target.marqueeTv1 = null;

        paymentRecordView.setOnClickListener(null);
        paymentRecordView = null;
        payNoticeView.setOnClickListener(null);
        payNoticeView = null;

        super.unbind();
    }
}
