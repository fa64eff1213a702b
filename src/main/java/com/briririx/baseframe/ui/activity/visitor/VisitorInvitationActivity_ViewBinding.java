/*
 * Binds a visitor invitation activity's list, refresh layout and add button to views found under a
 * root view, and routes debounced taps on the add button to the activity's clickAdd. The
 * one-argument constructor uses the window's decor view as that root. The superclass binds its own
 * views first, and unbind clears this class's fields and listener before handing over to
 * super.unbind.
 */
package com.briririx.baseframe.ui.activity.visitor;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitorInvitationActivity_ViewBinding extends AppActivity_ViewBinding {
  private VisitorInvitationActivity target;

  /**
   * Kept so unbind can still detach the click listener after target.addBtn has been set to null.
   */
  private View addBtnView;

  @UiThread
  public VisitorInvitationActivity_ViewBinding(VisitorInvitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorInvitationActivity_ViewBinding(final VisitorInvitationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.visitorRv = Utils.findRequiredViewAsType(source, R.id.visitorRv, "field 'visitorRv'", RecyclerView.class);
    target.visitorSRL = Utils.findRequiredViewAsType(source, R.id.visitorSRL, "field 'visitorSRL'", SmartRefreshLayout.class);
    // One lookup serves both the field and the click method, so the failure description names
    // both.
    View view = Utils.findRequiredView(source, R.id.addBtn, "field 'addBtn' and method 'clickAdd'");
    target.addBtn = Utils.castView(view, R.id.addBtn, "field 'addBtn'", ExtendedFloatingActionButton.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorInvitationActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.visitorRv = null;
    target.visitorSRL = null;
    target.addBtn = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    addBtnView.setOnClickListener(null);
    addBtnView = null;

    super.unbind();
  }
}
