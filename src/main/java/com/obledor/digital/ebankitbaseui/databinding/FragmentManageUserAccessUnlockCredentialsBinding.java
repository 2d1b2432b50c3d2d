/*
 * Offers the factory methods for the unlock-credentials layout. The three inflate entry points and
 * the bind entry point add the default component when none is given. They then reach
 * inflateInternal or ViewDataBinding.bind with this layout's id. The class itself holds no views,
 * so its constructor just forwards to ViewDataBinding.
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
 * Gives typed access to the views of fragment_manage_user_access_unlock_credentials.
 */
public abstract class FragmentManageUserAccessUnlockCredentialsBinding extends ViewDataBinding {
  /**
   * The local-field count comes from the subclass, which passes 0.
   */
  protected FragmentManageUserAccessUnlockCredentialsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentManageUserAccessUnlockCredentialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component from DataBindingUtil.getDefaultComponent(), which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManageUserAccessUnlockCredentialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view is added to a non-null root. Either way, the root
    // provides layout params.
    return ViewDataBinding.<FragmentManageUserAccessUnlockCredentialsBinding>inflateInternal(inflater, R.layout.fragment_manage_user_access_unlock_credentials, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManageUserAccessUnlockCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the component-taking overload just below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManageUserAccessUnlockCredentialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns a detached root view without parent layout params.
    return ViewDataBinding.<FragmentManageUserAccessUnlockCredentialsBinding>inflateInternal(inflater, R.layout.fragment_manage_user_access_unlock_credentials, null, false, component);
  }

  public static FragmentManageUserAccessUnlockCredentialsBinding bind(@NonNull View view) {
    // Binds an existing view inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManageUserAccessUnlockCredentialsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is typed as ViewDataBinding, so its result is cast to this class.
    return (FragmentManageUserAccessUnlockCredentialsBinding)bind(component, view, R.layout.fragment_manage_user_access_unlock_credentials);
  }
}
