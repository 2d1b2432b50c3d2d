/*
 * Gives callers a typed handle on the operation details authorization item layout, which exposes
 * no view fields; its views are reached through getRoot. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.operation_details_authorization_item. bind wraps a
 * view that was already inflated from that layout.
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
 * Gives typed access to the views of operation_details_authorization_item.
 */
public abstract class OperationDetailsAuthorizationItemBinding extends ViewDataBinding {
  protected OperationDetailsAuthorizationItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The concrete subclass passes 0, as it has no observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static OperationDetailsAuthorizationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component; when attachToRoot is false, root only lends its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OperationDetailsAuthorizationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OperationDetailsAuthorizationItemBinding>inflateInternal(inflater, R.layout.operation_details_authorization_item, root, attachToRoot, component);
  }

  @NonNull
  public static OperationDetailsAuthorizationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OperationDetailsAuthorizationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root and its XML layout params apply
    // only once it is placed.
    return ViewDataBinding.<OperationDetailsAuthorizationItemBinding>inflateInternal(inflater, R.layout.operation_details_authorization_item, null, false, component);
  }

  public static OperationDetailsAuthorizationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OperationDetailsAuthorizationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup matches the binding class to the layout id, so this cast assumes the view
    // came from this layout.
    return (OperationDetailsAuthorizationItemBinding)bind(component, view, R.layout.operation_details_authorization_item);
  }
}
