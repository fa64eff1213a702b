/*
 * Connects UserInfoActivity to its layout. The constructor binds all seven SettingView rows to the
 * activity's fields. The phone, contact name and contact phone rows are both fields and click
 * targets, and each sends its tap to the activity's change method, which tells them apart by view
 * id. unbind clears every field, detaches all three listeners once and then releases the base
 * binding's views.
 */
package com.briririx.baseframe.ui.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;
import com.briririx.baseframe.custom.SettingView;

public class UserInfoActivity_ViewBinding extends AppActivity_ViewBinding {
  private UserInfoActivity target;

  private View userPhoneSvView;

  private View userContactNameSvView;

  private View userContactPhoneSvView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    // Base class views are bound before this screen's rows.
    super(target, source);

    this.target = target;

    View view;
    target.userNameSv = Utils.findRequiredViewAsType(source, R.id.userNameSv, "field 'userNameSv'", SettingView.class);
    // Each clickable row is looked up once. The plain View is kept so its listener can be removed
    // later, and a cast copy is stored in the activity field; the description names both uses for
    // the error message.
    view = Utils.findRequiredView(source, R.id.userPhoneSv, "field 'userPhoneSv' and method 'change'");
    target.userPhoneSv = Utils.castView(view, R.id.userPhoneSv, "field 'userPhoneSv'", SettingView.class);
    userPhoneSvView = view;
    // Taps are debounced, so a quick double tap does not run change twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change(p0);
      }
    });
    // Display-only rows are bound by type with no click handling.
    target.userGenderSv = Utils.findRequiredViewAsType(source, R.id.userGenderSv, "field 'userGenderSv'", SettingView.class);
    target.userIdCardSv = Utils.findRequiredViewAsType(source, R.id.userIdCardSv, "field 'userIdCardSv'", SettingView.class);
    target.userRegisterDataSv = Utils.findRequiredViewAsType(source, R.id.userRegisterDataSv, "field 'userRegisterDataSv'", SettingView.class);
    // Set up the same way as the phone row, and it sends taps to the same change method.
    view = Utils.findRequiredView(source, R.id.userContactNameSv, "field 'userContactNameSv' and method 'change'");
    target.userContactNameSv = Utils.castView(view, R.id.userContactNameSv, "field 'userContactNameSv'", SettingView.class);
    userContactNameSvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change(p0);
      }
    });
    // The third clickable row, also routed to change.
    view = Utils.findRequiredView(source, R.id.userContactPhoneSv, "field 'userContactPhoneSv' and method 'change'");
    target.userContactPhoneSv = Utils.castView(view, R.id.userContactPhoneSv, "field 'userContactPhoneSv'", SettingView.class);
    userContactPhoneSvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // target marks whether the binding is still active; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameSv = null;
    target.userPhoneSv = null;
    target.userGenderSv = null;
    target.userIdCardSv = null;
    target.userRegisterDataSv = null;
    target.userContactNameSv = null;
    target.userContactPhoneSv = null;

    // Each stored click view drops its listener before its reference is cleared, so the rows stop
    // calling into the activity.
    userPhoneSvView.setOnClickListener(null);
    userPhoneSvView = null;
    userContactNameSvView.setOnClickListener(null);
    userContactNameSvView = null;
    userContactPhoneSvView.setOnClickListener(null);
    userContactPhoneSvView = null;

    // The base binding is released last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
