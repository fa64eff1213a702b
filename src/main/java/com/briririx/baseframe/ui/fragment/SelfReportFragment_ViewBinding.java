/*
 * Binds srRv to the RecyclerView with that id and routes clicks on the reportBtn view to the
 * fragment's report method through a debouncing listener, failing at once if either view is
 * missing. The button is kept in a field so that unbind can clear its listener before nulling the
 * references; a second unbind throws.
 */
package com.briririx.baseframe.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseLazyFragment_ViewBinding;

public class SelfReportFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
  private SelfReportFragment target;

  private View reportBtn;

  @UiThread
  public SelfReportFragment_ViewBinding(final SelfReportFragment target, View source) {
    super(target, source);

    this.target = target;

    target.srRv = Utils.findRequiredViewAsType(source, R.id.srRv, "field 'srRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.reportBtn, "method 'report'");
    reportBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelfReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srRv = null;

    // Removing the listener drops the button's hold on the fragment, which the anonymous listener
    // captures as target.
    reportBtn.setOnClickListener(null);
    reportBtn = null;

    super.unbind();
  }
}
