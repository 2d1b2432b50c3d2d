/*
 * Supplies the factory methods for the reset-password layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id. Every bind overload ends in
 * ViewDataBinding.bind. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the component-taking forms. The class
 * declares no view fields, so its subclasses pass only the binding component, root and local-field
 * count up.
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
 * Gives typed access to the views of fragment_manage_user_access_reset_password.
 */
public abstract class FragmentManageUserAccessResetPasswordBinding extends ViewDataBinding {
  /**
   * The local-field count passes straight to ViewDataBinding, and the concrete subclass passes 0.
   */
  protected FragmentManageUserAccessResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentManageUserAccessResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Routes to the four-argument form with the process-wide default component, which can be null
    // if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManageUserAccessResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params to the inflated view even when attachToRoot is false.
    // The view is added to it only when attachToRoot is true.
    return ViewDataBinding.<FragmentManageUserAccessResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_manage_user_access_reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManageUserAccessResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload below, again with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManageUserAccessResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the inflated view comes back unattached and without parent
    // layout params.
    return ViewDataBinding.<FragmentManageUserAccessResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_manage_user_access_reset_password, null, false, component);
  }

  public static FragmentManageUserAccessResetPasswordBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManageUserAccessResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, so the result is cast to this class
    // here.
    return (FragmentManageUserAccessResetPasswordBinding)bind(component, view, R.layout.fragment_manage_user_access_reset_password);
  }
}
