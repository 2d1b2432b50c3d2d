/*
 * Gives a binding type for an empty-state layout that exposes no child views, only the root held
 * by ViewDataBinding. Each inflate variant ends in inflateInternal with
 * R.layout.general_global_empty_state, and each bind variant goes through the inherited bind with
 * the same layout id. The variants without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that take it.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceBillPaymentsUI.R;

/**
 * Typed handles on the views of R.layout.general_global_empty_state.
 * Each field is final and is set once, in the constructor.
 */
public abstract class GeneralGlobalEmptyStateBinding extends ViewDataBinding {

  /**
   * The parameter order is a contract with the subclass, which passes bindings-array entries in
   * exactly this order.
   */
  protected GeneralGlobalEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GeneralGlobalEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GeneralGlobalEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // its layout parameters.
    return ViewDataBinding.<GeneralGlobalEmptyStateBinding>inflateInternal(inflater, R.layout.general_global_empty_state, root, attachToRoot, component);
  }

  @NonNull
  public static GeneralGlobalEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GeneralGlobalEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the view comes back detached, for a caller that adds
    // it to a container itself.
    return ViewDataBinding.<GeneralGlobalEmptyStateBinding>inflateInternal(inflater, R.layout.general_global_empty_state, null, false, component);
  }

  public static GeneralGlobalEmptyStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GeneralGlobalEmptyStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind looks up the binding class for this layout id, and the cast narrows its
    // ViewDataBinding result to this type.
    return (GeneralGlobalEmptyStateBinding)bind(component, view, R.layout.general_global_empty_state);
  }
}
