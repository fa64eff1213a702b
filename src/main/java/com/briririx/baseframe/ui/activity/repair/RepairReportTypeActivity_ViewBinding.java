/*
 * Binds RepairReportTypeActivity's repairRv field to the view with that id, searching from the
 * decor view when only the activity is given. unbind clears the field again.
 */
package com.briririx.baseframe.ui.activity.repair;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;

public class RepairReportTypeActivity_ViewBinding extends AppActivity_ViewBinding {
  private RepairReportTypeActivity target;

  public RepairReportTypeActivity_ViewBinding(RepairReportTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairReportTypeActivity_ViewBinding(RepairReportTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no repairRv or that view is not a RecyclerView.
    target.repairRv = Utils.findRequiredViewAsType(source, R.id.repairRv, "field 'repairRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RepairReportTypeActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repairRv = null;

    super.unbind();
  }
}
