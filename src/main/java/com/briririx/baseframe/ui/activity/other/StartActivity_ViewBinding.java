/*
 * Connects StartActivity's advSkipView field to the AdCountView with id advSkipView, and releases
 * it again on unbind. The one-argument constructor uses the window's decor view as the root it
 * searches from. unbind clears the field and the stored target before calling the parent binding's
 * unbind, and a second unbind throws IllegalStateException.
 */
package com.briririx.baseframe.ui.activity.other;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.briririx.baseframe.R;
import com.briririx.baseframe.app.AppActivity_ViewBinding;
import com.briririx.baseframe.custom.advskipview.AdCountView;

public class StartActivity_ViewBinding extends AppActivity_ViewBinding {
  private StartActivity target;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(StartActivity target, View source) {
    super(target, source);

    this.target = target;

    target.advSkipView = Utils.findRequiredViewAsType(source, R.id.advSkipView, "field 'advSkipView'", AdCountView.class);
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advSkipView = null;

    super.unbind();
  }
}
