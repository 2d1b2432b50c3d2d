/*
 * Declares the binding type for adapter_last_operations_item rows. It holds the current
 * LastOperationListItemData and leaves setItemData to a subclass, which pushes the value into the
 * views. All static inflate and bind overloads resolve to the adapter_last_operations_item layout,
 * and those without a component pass DataBindingUtil's default one.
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
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.lastOperation.LastOperationListItemData;

/**
 * Gives typed access to the views of adapter_last_operations_item.
 */
public abstract class AdapterLastOperationsItemBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable values the subclass tracks;
   * AdapterLastOperationsItemBindingImpl passes 0.
   */
  protected AdapterLastOperationsItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The row shown; written by setItemData, read by executeBindings.
   */
  @Bindable
  protected LastOperationListItemData mItemData;

  /**
   * AdapterLastOperationsItemBindingImpl stores the value in mItemData, marks the binding dirty
   * and requests a rebind; the views change only when executeBindings runs.
   */
  public abstract void setItemData(@Nullable LastOperationListItemData itemData);

  @Nullable
  public LastOperationListItemData getItemData() {
    // Returns the last value stored, which can be ahead of what the views show while a rebind is
    // pending.
    return mItemData;
  }

  @NonNull
  public static AdapterLastOperationsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterLastOperationsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root serves as the parent for layout params and, when attachToRoot is true, also receives
    // the inflated view.
    return ViewDataBinding.<AdapterLastOperationsItemBinding>inflateInternal(inflater, R.layout.adapter_last_operations_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterLastOperationsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterLastOperationsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AdapterLastOperationsItemBinding>inflateInternal(inflater, R.layout.adapter_last_operations_item, null, false, component);
  }

  public static AdapterLastOperationsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterLastOperationsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterLastOperationsItemBinding)bind(component, view, R.layout.adapter_last_operations_item);
  }
}
