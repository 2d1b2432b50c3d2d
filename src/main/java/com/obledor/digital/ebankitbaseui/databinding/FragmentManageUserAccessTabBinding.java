/*
 * Provides the factory methods for the user-access tab layout. The inflate overloads resolve to
 * inflateInternal with that layout id, and the bind overloads resolve to ViewDataBinding.bind. Any
 * overload that omits a component passes DataBindingUtil.getDefaultComponent() down.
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
 * Gives typed access to the views of fragment_manage_user_access_tab.
 */
public abstract class FragmentManageUserAccessTabBinding extends ViewDataBinding {
  /**
   * Only the component, root and local-field count pass up, as the class has no view fields.
   */
  protected FragmentManageUserAccessTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentManageUserAccessTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the form that takes a component, with the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManageUserAccessTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root is used for layout params, and the view is attached to it only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentManageUserAccessTabBinding>inflateInternal(inflater, R.layout.fragment_manage_user_access_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManageUserAccessTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManageUserAccessTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentManageUserAccessTabBinding>inflateInternal(inflater, R.layout.fragment_manage_user_access_tab, null, false, component);
  }

  public static FragmentManageUserAccessTabBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManageUserAccessTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The general ViewDataBinding result of bind is cast to this type.
    return (FragmentManageUserAccessTabBinding)bind(component, view, R.layout.fragment_manage_user_access_tab);
  }
}
