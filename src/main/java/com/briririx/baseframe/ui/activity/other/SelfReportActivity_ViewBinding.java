/*
 * Binds SelfReportActivity's list and report button from a root view, and sends clicks on the
 * button to report. unbind clears both fields and the click listener. A second unbind throws
 * IllegalStateException.
 */
package com.briririx.baseframe.ui.activity.other;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;

public class SelfReportActivity_ViewBinding extends AppActivity_ViewBinding {
  private SelfReportActivity target;

  private View reportBtnView;

  @UiThread
  public SelfReportActivity_ViewBinding(SelfReportActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfReportActivity_ViewBinding(final SelfReportActivity target, View source) {
    super(target, source);

    this.target = target;

    target.srRv = Utils.findRequiredViewAsType(source, R.id.srRv, "field 'srRv'", RecyclerView.class);
    View view;
    // The button view is looked up once, then cast into the field and kept in reportBtnView so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.reportBtn, "field 'button' and method 'report'");
    target.button = Utils.castView(view, R.id.reportBtn, "field 'button'", ExtendedFloatingActionButton.class);
    reportBtnView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that comes right after another, so a
    // quick double tap does not call report twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelfReportActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srRv = null;
    target.button = null;

    reportBtnView.setOnClickListener(null);
    reportBtnView = null;

    super.unbind();
  }
}
