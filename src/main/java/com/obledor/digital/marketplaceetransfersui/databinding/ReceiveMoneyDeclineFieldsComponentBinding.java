/*
 * Offers static factories that inflate receive_money_decline_fields_component or bind an existing
 * root view, without exposing any view fields; getRoot() is the way into its views. Overloads
 * lacking a component take DataBindingUtil's default one and delegate to the overloads that call
 * ViewDataBinding with this layout's resource id.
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
 * Gives typed access to the views of receive_money_decline_fields_component.
 */
public abstract class ReceiveMoneyDeclineFieldsComponentBinding extends ViewDataBinding {
  /**
   * Hands the root and observed-field count to ViewDataBinding; no view fields exist to assign.
   */
  protected ReceiveMoneyDeclineFieldsComponentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ReceiveMoneyDeclineFieldsComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component, which may be null, and defers to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReceiveMoneyDeclineFieldsComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated layout joins root, but the returned binding keeps the
    // layout's own root.
    return ViewDataBinding.<ReceiveMoneyDeclineFieldsComponentBinding>inflateInternal(inflater, R.layout.receive_money_decline_fields_component, root, attachToRoot, component);
  }

  @NonNull
  public static ReceiveMoneyDeclineFieldsComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the two-argument overload given the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReceiveMoneyDeclineFieldsComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The new root gets no parent and is not attached; the caller places getRoot() itself.
    return ViewDataBinding.<ReceiveMoneyDeclineFieldsComponentBinding>inflateInternal(inflater, R.layout.receive_money_decline_fields_component, null, false, component);
  }

  public static ReceiveMoneyDeclineFieldsComponentBinding bind(@NonNull View view) {
    // Intended for the root view of an inflation of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReceiveMoneyDeclineFieldsComponentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if the looked-up binding for this layout id has
    // another type.
    return (ReceiveMoneyDeclineFieldsComponentBinding)bind(component, view, R.layout.receive_money_decline_fields_component);
  }
}
