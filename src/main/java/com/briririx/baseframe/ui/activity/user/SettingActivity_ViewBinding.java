/*
 * Connects SettingActivity to its layout. The constructor binds the cache and version SettingView
 * rows to the activity's fields and sends taps on the logout button to logout. unbind clears them
 * once and then releases the base binding's views.
 */
package com.briririx.baseframe.ui.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;
import com.briririx.baseframe.custom.SettingView;

public class SettingActivity_ViewBinding extends AppActivity_ViewBinding {
  private SettingActivity target;

  private View logoutBtnView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root given, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the id is missing, or the view is not a SettingView, an exception is thrown that names
    // this field.
    target.cleanCacheBtn = Utils.findRequiredViewAsType(source, R.id.cleanCacheBtn, "field 'cleanCacheBtn'", SettingView.class);
    target.appVersionView = Utils.findRequiredViewAsType(source, R.id.appVersionView, "field 'appVersionView'", SettingView.class);
    view = Utils.findRequiredView(source, R.id.logoutBtn, "method 'logout'");
    logoutBtnView = view;
    // The debouncing listener drops quick repeat taps before they reach logout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cleanCacheBtn = null;
    target.appVersionView = null;

    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;

    super.unbind();
  }
}
