/*
 * Provides inflate and bind factories for receive_money_accept_fields_component but no view
 * fields, so callers reach its views through getRoot(). Overloads without a component resolve
 * DataBindingUtil's default component and forward to the overloads that call ViewDataBinding with
 * this layout's resource id.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.R;

/**
 * Gives typed access to the views of receive_money_accept_fields_component.
 */
public abstract class ReceiveMoneyAcceptFieldsComponentBinding extends ViewDataBinding {
  /**
   * Only the root and observed-field count reach ViewDataBinding; there are no views to store.
   */
  protected ReceiveMoneyAcceptFieldsComponentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ReceiveMoneyAcceptFieldsComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component, possibly null, to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReceiveMoneyAcceptFieldsComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added under root, while the binding still wraps the
    // layout's own root view.
    return ViewDataBinding.<ReceiveMoneyAcceptFieldsComponentBinding>inflateInternal(inflater, R.layout.receive_money_accept_fields_component, root, attachToRoot, component);
  }

  @NonNull
  public static ReceiveMoneyAcceptFieldsComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form called with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReceiveMoneyAcceptFieldsComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent; the caller must add getRoot() to a container.
    return ViewDataBinding.<ReceiveMoneyAcceptFieldsComponentBinding>inflateInternal(inflater, R.layout.receive_money_accept_fields_component, null, false, component);
  }

  public static ReceiveMoneyAcceptFieldsComponentBinding bind(@NonNull View view) {
    // The view should be the root of an inflation of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReceiveMoneyAcceptFieldsComponentBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding looked up for this layout id is of another type.
    return (ReceiveMoneyAcceptFieldsComponentBinding)bind(component, view, R.layout.receive_money_accept_fields_component);
  }
}
