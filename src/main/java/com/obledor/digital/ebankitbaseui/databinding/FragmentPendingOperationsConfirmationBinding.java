/*
 * Holds the factory methods for the pending-operations confirmation layout. The inflate overloads
 * end in inflateInternal with that layout id, and the bind overloads end in ViewDataBinding.bind.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent() and
 * delegate.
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
 * Gives typed access to the views of fragment_pending_operations_confirmation.
 */
public abstract class FragmentPendingOperationsConfirmationBinding extends ViewDataBinding {
  /**
   * Only the local-field count passes through, because the class declares no view fields.
   */
  protected FragmentPendingOperationsConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentPendingOperationsConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and defers to the full form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPendingOperationsConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives layout params, and the view is added to it only if attachToRoot is
    // true.
    return ViewDataBinding.<FragmentPendingOperationsConfirmationBinding>inflateInternal(inflater, R.layout.fragment_pending_operations_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPendingOperationsConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the overload that takes a component, just below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPendingOperationsConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the caller receives an unattached root view.
    return ViewDataBinding.<FragmentPendingOperationsConfirmationBinding>inflateInternal(inflater, R.layout.fragment_pending_operations_confirmation, null, false, component);
  }

  public static FragmentPendingOperationsConfirmationBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPendingOperationsConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast from ViewDataBinding to this type.
    return (FragmentPendingOperationsConfirmationBinding)bind(component, view, R.layout.fragment_pending_operations_confirmation);
  }
}
