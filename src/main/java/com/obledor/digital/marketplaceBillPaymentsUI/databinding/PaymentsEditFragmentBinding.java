/*
 * Gives typed access to three id-bearing views of the payments_edit_fragment layout:
 * formBillPayment, saveButton and scheduleSelector. Instances come only from the static inflate
 * and bind methods or from the concrete subclass. Inflate builds a fresh tree; bind wraps a tree
 * already built from this layout. Each component-free overload forwards to its deprecated twin
 * with DataBindingUtil.getDefaultComponent(). The constructor assigns each field once from the
 * view objects the subclass passes in.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView;
import com.obledor.digital.marketplaceBillPaymentsUI.R;

/**
 * Typed handles on the views of R.layout.payments_edit_fragment.
 * Each field is final and is set once, in the constructor.
 */
public abstract class PaymentsEditFragmentBinding extends ViewDataBinding {

  /**
   * Taken from bindings slot 1, keyed by R.id.form_bill_payment.
   */
  public final FrameLayout formBillPayment;

  /**
   * Taken from bindings slot 3, keyed by R.id.saveButton, even though it is the second field.
   */
  public final EbkButton saveButton;

  /**
   * Taken from bindings slot 2, keyed by R.id.scheduleSelector.
   */
  public final EbkSelectorView scheduleSelector;

  /**
   * The parameter order is a contract with the subclass, which passes bindings-array entries in
   * exactly this order.
   */
  protected PaymentsEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout formBillPayment, EbkButton saveButton, EbkSelectorView scheduleSelector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formBillPayment = formBillPayment;
    this.saveButton = saveButton;
    this.scheduleSelector = scheduleSelector;
  }

  @NonNull
  public static PaymentsEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root lends its layout parameters to the new tree; attachToRoot alone decides
    // whether the tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentsEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentsEditFragmentBinding>inflateInternal(inflater, R.layout.payments_edit_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentsEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentsEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the returned tree is detached and has no parent layout parameters until
    // the caller adds getRoot() to a container.
    return ViewDataBinding.<PaymentsEditFragmentBinding>inflateInternal(inflater, R.layout.payments_edit_fragment, null, false, component);
  }

  public static PaymentsEditFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentsEditFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if view was bound as another layout's root.
    return (PaymentsEditFragmentBinding)bind(component, view, R.layout.payments_edit_fragment);
  }
}
