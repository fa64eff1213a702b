/*
 * Gives typed access to the item_sheet layout's ImageView and TextView through final fields that
 * the constructor sets once. The static inflate methods create the tree from that layout, and the
 * bind methods wrap an existing one. Both go through ViewDataBinding, which returns the generated
 * subclass. Overloads with an explicit component are marked deprecated; the rest pass
 * DataBindingUtil.getDefaultComponent().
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
 * Abstract: the factories return a subclass that reads both views out of the inflated tree.
 */
public abstract class ItemSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final TextView tvName;

  /**
   * The subclass passes ivMark before tvName; their types differ, so a swap would not compile.
   */
  protected ItemSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ItemSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSheetBinding>inflateInternal(inflater, R.layout.item_sheet, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static ItemSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSheetBinding>inflateInternal(inflater, R.layout.item_sheet, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from item_sheet, because the layout id used below
   * is fixed.
   */
  public static ItemSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSheetBinding)bind(component, view, R.layout.item_sheet);
  }
}
