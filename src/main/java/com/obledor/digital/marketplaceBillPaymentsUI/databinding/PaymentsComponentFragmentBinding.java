/*
 * Gives typed access to paymentsPicker, the one id-bearing view in the payments_component_fragment
 * layout, and creates instances through ViewDataBinding. The inflate overloads build the view tree
 * and its binding together. The bind overloads attach a binding to a tree already inflated from
 * the same layout. Each overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(), so each entry path has one real body. The concrete
 * subclass fills the field from slot 1 of its bindings array.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView;
import com.obledor.digital.marketplaceBillPaymentsUI.R;

/**
 * Typed handles on the views of R.layout.payments_component_fragment.
 * Each field is final and is set once, in the constructor.
 */
public abstract class PaymentsComponentFragmentBinding extends ViewDataBinding {

  /**
   * Filled from bindings slot 1, which the subclass maps to R.id.paymentsPicker. It is never
   * reassigned after construction.
   */
  public final EbkSelectorView paymentsPicker;

  /**
   * The parameter order is a contract with the subclass, which passes bindings-array entries in
   * exactly this order.
   */
  protected PaymentsComponentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, EbkSelectorView paymentsPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paymentsPicker = paymentsPicker;
  }

  @NonNull
  public static PaymentsComponentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root is still used for the new view's layout parameters, so pass
    // the eventual container when it is known.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentsComponentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentsComponentFragmentBinding>inflateInternal(inflater, R.layout.payments_component_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentsComponentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentsComponentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root view gets no container
    // layout parameters and is not attached. The caller must add getRoot() itself.
    return ViewDataBinding.<PaymentsComponentFragmentBinding>inflateInternal(inflater, R.layout.payments_component_fragment, null, false, component);
  }

  public static PaymentsComponentFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentsComponentFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a payments_component_fragment tree. A binding
    // of another layout type would throw ClassCastException here.
    return (PaymentsComponentFragmentBinding)bind(component, view, R.layout.payments_component_fragment);
  }
}
