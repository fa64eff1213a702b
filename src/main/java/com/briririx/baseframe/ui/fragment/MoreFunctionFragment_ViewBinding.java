/*
 * Binds the RecyclerView with id functionRv into the fragment's functionRv field and clears that
 * field again on unbind, which may run only once.
 */
package com.briririx.baseframe.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseLazyFragment_ViewBinding;

public class MoreFunctionFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
  private MoreFunctionFragment target;

  public MoreFunctionFragment_ViewBinding(MoreFunctionFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException if the layout lacks functionRv or if that view is not a
    // RecyclerView.
    target.functionRv = Utils.findRequiredViewAsType(source, R.id.functionRv, "field 'functionRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreFunctionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.functionRv = null;

    super.unbind();
  }
}
