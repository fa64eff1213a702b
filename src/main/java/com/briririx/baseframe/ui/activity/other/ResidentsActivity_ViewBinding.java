/*
 * Binds ResidentsActivity's list and refresh layout to their views and clears them again on
 * unbind.
 */
package com.briririx.baseframe.ui.activity.other;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ResidentsActivity_ViewBinding extends AppActivity_ViewBinding {
  private ResidentsActivity target;

  public ResidentsActivity_ViewBinding(ResidentsActivity target) {
    // Uses the window's decor view as root, so both ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ResidentsActivity_ViewBinding(ResidentsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type.
    target.residenceRv = Utils.findRequiredViewAsType(source, R.id.residenceRv, "field 'residenceRv'", RecyclerView.class);
    target.residenceSrl = Utils.findRequiredViewAsType(source, R.id.residenceSrl, "field 'residenceSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ResidentsActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.residenceRv = null;
    target.residenceSrl = null;

    super.unbind();
  }
}
