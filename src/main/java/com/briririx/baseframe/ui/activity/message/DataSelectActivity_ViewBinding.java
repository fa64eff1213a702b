/*
 * Binds DataSelectActivity's DataPick view by id, from the decor view unless a source view is
 * given, and nulls it on unbind. A missing or mistyped view fails at bind time, and a second
 * unbind throws IllegalStateException.
 */
package com.briririx.baseframe.ui.activity.message;

import android.view.View;

import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;
import com.briririx.baseframe.custom.datapick.DataPick;

public class DataSelectActivity_ViewBinding extends AppActivity_ViewBinding {
  private DataSelectActivity target;

  public DataSelectActivity_ViewBinding(DataSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DataSelectActivity_ViewBinding(DataSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.dataPickView = Utils.findRequiredViewAsType(source, R.id.dataPickView, "field 'dataPickView'", DataPick.class);
  }

  @Override
  public void unbind() {
    DataSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataPickView = null;

    super.unbind();
  }
}
