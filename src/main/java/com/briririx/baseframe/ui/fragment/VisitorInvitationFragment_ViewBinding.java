/*
 * Binds a VisitorInvitationFragment's views and click handler to views found under a source view,
 * and releases them later. The constructor first lets the superclass bind its views, then fills
 * the list, refresh layout and add-button fields and forwards add-button clicks to clickAdd.
 * unbind must follow the constructor and may run only once; it clears this class's fields and
 * listener before the superclass's.
 */
package com.briririx.baseframe.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseLazyFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitorInvitationFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
  private VisitorInvitationFragment target;

  /**
   * Kept so unbind can detach the click listener without going through the fragment's field.
   */
  private View addBtnView;

  public VisitorInvitationFragment_ViewBinding(final VisitorInvitationFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.visitorRv = Utils.findRequiredViewAsType(source, R.id.visitorRv, "field 'visitorRv'", RecyclerView.class);
    target.visitorSRL = Utils.findRequiredViewAsType(source, R.id.visitorSRL, "field 'visitorSRL'", SmartRefreshLayout.class);
    // One lookup serves both the field and the listener; a missing id throws instead of returning
    // null.
    view = Utils.findRequiredView(source, R.id.addBtn, "field 'addBtn' and method 'clickAdd'");
    target.addBtn = Utils.castView(view, R.id.addBtn, "field 'addBtn'", ExtendedFloatingActionButton.class);
    addBtnView = view;
    // Debounced so that rapid repeated taps trigger clickAdd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorInvitationFragment target = this.target;
    // The first unbind nulls target, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.visitorRv = null;
    target.visitorSRL = null;
    target.addBtn = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;

    // Superclass bindings are released last, mirroring the constructor's order.
    super.unbind();
  }
}
