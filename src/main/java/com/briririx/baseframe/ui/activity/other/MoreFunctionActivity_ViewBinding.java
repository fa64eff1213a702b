/*
 * ButterKnife binding for MoreFunctionActivity. It finds functionRv in the source view when built,
 * on top of the bindings made by AppActivity_ViewBinding. The one-argument constructor uses the
 * window's decor view as the source. unbind clears this class's field before calling the parent's
 * unbind, and a second call throws.
 */
package com.briririx.baseframe.ui.activity.other;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;

public class MoreFunctionActivity_ViewBinding extends AppActivity_ViewBinding {
    private MoreFunctionActivity target;

    public MoreFunctionActivity_ViewBinding(MoreFunctionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MoreFunctionActivity_ViewBinding(MoreFunctionActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the view with this id is missing or is not a RecyclerView.
        target.functionRv = Utils.findRequiredViewAsType(source, R.id.functionRv, "field 'functionRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MoreFunctionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.functionRv = null;

        super.unbind();
    }
}
