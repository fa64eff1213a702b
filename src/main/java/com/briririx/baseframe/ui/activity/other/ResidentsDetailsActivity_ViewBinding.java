/*
 * Binds ResidentsDetailsActivity's photo view and three text views, and clears them on unbind.
 */
package com.briririx.baseframe.ui.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;

public class ResidentsDetailsActivity_ViewBinding extends AppActivity_ViewBinding {
  private ResidentsDetailsActivity target;

  public ResidentsDetailsActivity_ViewBinding(ResidentsDetailsActivity target) {
    // Looks the views up from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ResidentsDetailsActivity_ViewBinding(ResidentsDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws, naming the field in its message, if the id is missing or the
    // view is not of the expected type.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.regionDetailsTv = Utils.findRequiredViewAsType(source, R.id.regionDetailsTv, "field 'regionDetailsTv'", TextView.class);
    target.addressDetailsTv = Utils.findRequiredViewAsType(source, R.id.addressDetailsTv, "field 'addressDetailsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ResidentsDetailsActivity target = this.target;
    // A second unbind throws since the first one nulled target; the base binding is cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.nameTv = null;
    target.regionDetailsTv = null;
    target.addressDetailsTv = null;

    super.unbind();
  }
}
