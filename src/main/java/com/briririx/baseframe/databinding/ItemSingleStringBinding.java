/*
 * Gives typed access to the item_single_string layout's ImageView and TextView through final
 * fields set once in the constructor. It has the same field names and types as ItemSheetBinding,
 * but it is tied to a different layout id, so the two classes cannot stand in for each other.
 * Inflate builds the tree from this layout and bind wraps an existing tree; both go through
 * ViewDataBinding, which returns the generated subclass.
 */
package com.briririx.baseframe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briririx.baseframe.R;

/**
 * Abstract: the factories return a subclass that supplies both views from the inflated tree.
 */
public abstract class ItemSingleStringBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final TextView tvName;

  /**
   * ivMark comes before tvName; the subclass must keep this order.
   */
  protected ItemSingleStringBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMark, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMark = ivMark;
    this.tvName = tvName;
  }

  /**
   * With attachToRoot true, the tree is added to root; with false, root only supplies layout
   * params.
   */
  @NonNull
  public static ItemSingleStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSingleStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSingleStringBinding>inflateInternal(inflater, R.layout.item_single_string, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and uses DataBindingUtil's default component, which stays null unless
   * one was set.
   */
  @NonNull
  public static ItemSingleStringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSingleStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSingleStringBinding>inflateInternal(inflater, R.layout.item_single_string, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from item_single_string, not from item_sheet,
   * because the layout id below is fixed.
   */
  public static ItemSingleStringBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSingleStringBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because this layout id maps to this binding class.
    return (ItemSingleStringBinding)bind(component, view, R.layout.item_single_string);
  }
}
