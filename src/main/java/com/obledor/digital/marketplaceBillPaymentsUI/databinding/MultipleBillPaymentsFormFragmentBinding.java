/*
 * Declares typed handles on the multiple-bill-payments form: three EbkButton fields, two
 * FrameLayout containers and an EbkSelectorView, which the subclass supplies through the
 * constructor. The static inflate and bind methods produce an instance for
 * R.layout.multiple_bill_payments_form_fragment. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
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
 * Typed handles on the views of R.layout.multiple_bill_payments_form_fragment.
 * Each field is final and is set once, in the constructor.
 */
public abstract class MultipleBillPaymentsFormFragmentBinding extends ViewDataBinding {

  public final EbkButton addPaymentButton;

  public final EbkButton cancelButton;

  public final EbkButton continueButton;

  /**
   * Both FrameLayout handles are plain containers here; nothing in this class adds content to
   * them.
   */
  public final FrameLayout formBillPayment;

  public final FrameLayout paymentsComponent;

  public final EbkSelectorView scheduleSelector;

  /**
   * The parameter order is a contract with the subclass, which passes bindings-array entries in
   * exactly this order.
   */
  protected MultipleBillPaymentsFormFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, EbkButton addPaymentButton, EbkButton cancelButton, EbkButton continueButton, FrameLayout formBillPayment, FrameLayout paymentsComponent, EbkSelectorView scheduleSelector) {
    // The parent keeps the root and the local field count; only the six view handles are stored
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.addPaymentButton = addPaymentButton;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.formBillPayment = formBillPayment;
    this.paymentsComponent = paymentsComponent;
    this.scheduleSelector = scheduleSelector;
  }

  @NonNull
  public static MultipleBillPaymentsFormFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MultipleBillPaymentsFormFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Here root and attachToRoot go to the inflater, so with attachToRoot false the view is not
    // added to root.
    return ViewDataBinding.<MultipleBillPaymentsFormFragmentBinding>inflateInternal(inflater, R.layout.multiple_bill_payments_form_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MultipleBillPaymentsFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MultipleBillPaymentsFormFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The no-parent variant inflates without a container to take layout parameters from, so the
    // caller must attach the view itself.
    return ViewDataBinding.<MultipleBillPaymentsFormFragmentBinding>inflateInternal(inflater, R.layout.multiple_bill_payments_form_fragment, null, false, component);
  }

  public static MultipleBillPaymentsFormFragmentBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultipleBillPaymentsFormFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the inherited bind returns for this layout id.
    return (MultipleBillPaymentsFormFragmentBinding)bind(component, view, R.layout.multiple_bill_payments_form_fragment);
  }
}
