/*
 * Abstract ViewDataBinding for cheques_global_empty_state that exposes no view fields, so it
 * serves only as a typed handle on the inflated root. Its static inflate and bind overloads fill
 * in DataBindingUtil.getDefaultComponent() when no component is given. They then pass the layout
 * id to the ViewDataBinding library calls, which return the concrete instance.
 */
package com.obledor.digital.marketplaceChequesUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceChequesUI.R;

/**
 * Typed handles on the views of R.layout.cheques_global_empty_state.
 * Each field is final and is set once, in the constructor.
 */
public abstract class ChequesGlobalEmptyStateBinding extends ViewDataBinding {

  /**
   * The parameter order is a contract with the subclass, which passes bindings-array entries in
   * exactly this order.
   */
  protected ChequesGlobalEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Only forwards to ViewDataBinding; with no view fields, the subclass passes nothing beyond
    // the component, the root and 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ChequesGlobalEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChequesGlobalEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view comes
    // back unattached.
    return ViewDataBinding.<ChequesGlobalEmptyStateBinding>inflateInternal(inflater, R.layout.cheques_global_empty_state, root, attachToRoot, component);
  }

  @NonNull
  public static ChequesGlobalEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChequesGlobalEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No root and no attach, so the returned view has no parent until a caller adds it.
    return ViewDataBinding.<ChequesGlobalEmptyStateBinding>inflateInternal(inflater, R.layout.cheques_global_empty_state, null, false, component);
  }

  public static ChequesGlobalEmptyStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChequesGlobalEmptyStateBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an already inflated view by this layout's id and casts the result to this type.
    return (ChequesGlobalEmptyStateBinding)bind(component, view, R.layout.cheques_global_empty_state);
  }
}
