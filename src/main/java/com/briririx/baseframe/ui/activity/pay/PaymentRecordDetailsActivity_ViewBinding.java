/*
 * Binds seven text views of PaymentRecordDetailsActivity from a view tree by id and later clears
 * them. The constructor fills the activity's fields before the activity uses them. unbind nulls
 * the same seven fields once, then lets the parent binding release its own share.
 */
package com.briririx.baseframe.ui.activity.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;

public class PaymentRecordDetailsActivity_ViewBinding extends AppActivity_ViewBinding {

    private PaymentRecordDetailsActivity target;

    /**
     * Searches the window's decor view, so the ids may be anywhere in the activity's content.
     */
    public PaymentRecordDetailsActivity_ViewBinding(PaymentRecordDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaymentRecordDetailsActivity_ViewBinding(PaymentRecordDetailsActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView, and names the
        // field in its message.
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.numberTv, "field 'numberTv'", TextView.class);
        target.stateTv = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'stateTv'", TextView.class);
        target.payNumberTv = Utils.findRequiredViewAsType(source, R.id.payNumberTv, "field 'payNumberTv'", TextView.class);
    }

    @Override
    public void unbind() {
        PaymentRecordDetailsActivity target = this.target;
        // Throws on a second call, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.priceTv = null;
        target.timeTv = null;
        target.addressTv = null;
        target.typeTv = null;
        target.numberTv = null;
        target.stateTv = null;
        target.payNumberTv = null;

        super.unbind();
    }
}
