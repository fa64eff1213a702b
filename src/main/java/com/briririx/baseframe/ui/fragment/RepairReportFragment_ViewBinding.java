/*
 * Binds the fragment's repairRv field to the RecyclerView with that id in the given view tree,
 * failing at once if the view is missing. unbind nulls that field and the stored target, and a
 * second unbind throws instead of passing silently.
 */
package com.briririx.baseframe.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.BaseLazyFragment_ViewBinding;

public class RepairReportFragment_ViewBinding extends BaseLazyFragment_ViewBinding {
  private RepairReportFragment target;

  @UiThread
  public RepairReportFragment_ViewBinding(RepairReportFragment target, View source) {
    super(target, source);

    this.target = target;

    target.repairRv = Utils.findRequiredViewAsType(source, R.id.repairRv, "field 'repairRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RepairReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repairRv = null;

    super.unbind();
  }
}
