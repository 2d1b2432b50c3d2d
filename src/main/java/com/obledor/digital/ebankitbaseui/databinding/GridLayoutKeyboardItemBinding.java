/*
 * Gives callers a typed handle on the keyboard key layout. It exposes no view fields, so callers
 * reach its views through getRoot. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.grid_layout_keyboard_item, and bind wraps a view
 * already inflated from that layout.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

/**
 * Gives typed access to the views of grid_layout_keyboard_item.
 */
public abstract class GridLayoutKeyboardItemBinding extends ViewDataBinding {
  protected GridLayoutKeyboardItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The concrete subclass passes 0 here, as it tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GridLayoutKeyboardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component; root provides layout params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GridLayoutKeyboardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GridLayoutKeyboardItemBinding>inflateInternal(inflater, R.layout.grid_layout_keyboard_item, root, attachToRoot, component);
  }

  @NonNull
  public static GridLayoutKeyboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GridLayoutKeyboardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the caller must add the returned root to a container itself.
    return ViewDataBinding.<GridLayoutKeyboardItemBinding>inflateInternal(inflater, R.layout.grid_layout_keyboard_item, null, false, component);
  }

  public static GridLayoutKeyboardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridLayoutKeyboardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // This cast holds only for views inflated from grid_layout_keyboard_item, because the base
    // lookup selects the class by that layout id.
    return (GridLayoutKeyboardItemBinding)bind(component, view, R.layout.grid_layout_keyboard_item);
  }
}
