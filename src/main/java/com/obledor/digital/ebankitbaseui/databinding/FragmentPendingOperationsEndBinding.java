/*
 * Inflates the pending-operations end layout, or binds to an existing view from it, and returns a
 * typed binding. All overloads resolve through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_pending_operations_end. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms
 * that accept one explicitly.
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
 * Gives typed access to the views of fragment_pending_operations_end.
 */
public abstract class FragmentPendingOperationsEndBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the subclass tracks; the matching
   * implementation here passes 0.
   */
  protected FragmentPendingOperationsEndBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot decides whether the inflated view is added to root; if it is false, root only
   * shapes the layout parameters.
   */
  @NonNull
  public static FragmentPendingOperationsEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPendingOperationsEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPendingOperationsEndBinding>inflateInternal(inflater, R.layout.fragment_pending_operations_end, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPendingOperationsEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent with attachToRoot false means the result is not attached anywhere and the caller
   * places it.
   */
  @Deprecated
  @NonNull
  public static FragmentPendingOperationsEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPendingOperationsEndBinding>inflateInternal(inflater, R.layout.fragment_pending_operations_end, null, false, component);
  }

  public static FragmentPendingOperationsEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells bind which binding to build for the view; the returned ViewDataBinding is
   * cast to this type.
   */
  @Deprecated
  public static FragmentPendingOperationsEndBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPendingOperationsEndBinding)bind(component, view, R.layout.fragment_pending_operations_end);
  }
}
