/*
 * Inflates the pending-operations decline layout, or attaches to a view already inflated from it,
 * and returns a binding of this type. Every overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_pending_operations_decline. The forms without a
 * component argument pass DataBindingUtil's default component on to the forms that take one.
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
 * Gives typed access to the views of fragment_pending_operations_decline.
 */
public abstract class FragmentPendingOperationsDeclineBinding extends ViewDataBinding {
  /**
   * Subclasses give the number of observable fields they watch; the implementation in this package
   * passes 0.
   */
  protected FragmentPendingOperationsDeclineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static FragmentPendingOperationsDeclineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPendingOperationsDeclineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPendingOperationsDeclineBinding>inflateInternal(inflater, R.layout.fragment_pending_operations_decline, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPendingOperationsDeclineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root view comes back detached and
   * its layout_ attributes have no parent to resolve against.
   */
  @Deprecated
  @NonNull
  public static FragmentPendingOperationsDeclineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPendingOperationsDeclineBinding>inflateInternal(inflater, R.layout.fragment_pending_operations_decline, null, false, component);
  }

  public static FragmentPendingOperationsDeclineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * bind finds the binding through this layout id, and the result is then cast to this type.
   */
  @Deprecated
  public static FragmentPendingOperationsDeclineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPendingOperationsDeclineBinding)bind(component, view, R.layout.fragment_pending_operations_decline);
  }
}
