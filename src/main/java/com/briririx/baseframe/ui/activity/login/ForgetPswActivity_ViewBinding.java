/*
 * Binds ForgetPswActivity's phone field and submit view, and routes submit taps to click through a
 * debounced listener. unbind clears both fields and the listener, and it throws
 * IllegalStateException if called a second time. The one-argument constructor binds against the
 * window's decor view.
 */
package com.briririx.baseframe.ui.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;

public class ForgetPswActivity_ViewBinding extends AppActivity_ViewBinding {
  private ForgetPswActivity target;

  private View commitBtnClickView;

  public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'click'");
    // commitBtn is declared as a plain View, so the found view is assigned without a cast.
    target.commitBtn = view;
    commitBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.commitBtn = null;

    // The listener is removed through the saved reference because the activity's field was already
    // nulled above.
    commitBtnClickView.setOnClickListener(null);
    commitBtnClickView = null;

    super.unbind();
  }
}
