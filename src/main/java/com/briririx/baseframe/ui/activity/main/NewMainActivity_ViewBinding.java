/*
 * Binds NewMainActivity's bottomBar by id, searching the window's decor view when no source view
 * is given, and nulls it on unbind. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.briririx.baseframe.ui.activity.main;

import android.view.View;

import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;
import com.next.easynavigation.view.EasyNavigationBar;

public class NewMainActivity_ViewBinding extends AppActivity_ViewBinding {
  private NewMainActivity target;

  public NewMainActivity_ViewBinding(NewMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewMainActivity_ViewBinding(NewMainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time when the layout has no bottomBar of type EasyNavigationBar.
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", EasyNavigationBar.class);
  }

  @Override
  public void unbind() {
    NewMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBar = null;

    super.unbind();
  }
}
