/*
 * Binding holder for the loading dialog's layout. Subclasses pass the inflated root and its
 * message TextView up through the constructor, and callers set the loading text through tvMsg.
 */
package com.briririx.baseframe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holder for R.layout.dialog_alert_loading, in the form the databinding compiler generates.
 */
public abstract class DialogAlertLoadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMsg;

  protected DialogAlertLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsg = tvMsg;
  }
}
