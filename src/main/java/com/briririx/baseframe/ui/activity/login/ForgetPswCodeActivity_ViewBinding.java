/*
 * Binds ForgetPswCodeActivity's code field and submit view, and sends submit taps to onClick
 * through a debounced listener. unbind nulls the fields and the listener, and a second call throws
 * IllegalStateException. The one-argument constructor binds against the window's decor view.
 */
package com.briririx.baseframe.ui.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;

public class ForgetPswCodeActivity_ViewBinding extends AppActivity_ViewBinding {
  private ForgetPswCodeActivity target;

  private View commitBtnClickView;

  public ForgetPswCodeActivity_ViewBinding(ForgetPswCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPswCodeActivity_ViewBinding(final ForgetPswCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onClick'");
    // The submit view is stored as a plain View and also kept in commitBtnClickView for unbind.
    target.commitBtn = view;
    commitBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPswCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeEt = null;
    target.commitBtn = null;

    // Uses the saved reference because target.commitBtn was already set to null above.
    commitBtnClickView.setOnClickListener(null);
    commitBtnClickView = null;

    super.unbind();
  }
}
