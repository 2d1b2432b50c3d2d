/*
 * Gives typed, non-null handles to the fourteen views of the add-bill-payment form layout, so
 * callers can reach them without looking each one up by id. The static inflate overloads build the
 * view tree from R.layout.add_bill_payment_form_fragment, and the bind overloads wrap a tree that
 * already exists. In both cases the binding framework picks the concrete subclass and calls the
 * protected constructor with the views it located. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so the default component applies unless a caller supplies
 * one.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView;
import com.obledor.digital.marketplaceBillPaymentsUI.R;

public abstract class AddBillPaymentFormFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout addContactPage;

  @NonNull
  public final EbkButton addPaymentButton;

  @NonNull
  public final RelativeLayout buttonsContainerLayout;

  @NonNull
  public final EbkButton cancelButton;

  @NonNull
  public final EbkButton continueButton;

  @NonNull
  public final RelativeLayout disclaimerBottomView;

  @NonNull
  public final FrameLayout formBillPayment;

  @NonNull
  public final FrameLayout limitsInfoArea;

  @NonNull
  public final FrameLayout paymentsComponent;

  @NonNull
  public final EbkSelectorView scheduleSelector;

  @NonNull
  public final RelativeLayout scheduledComponent;

  /**
   * Unlike the other fields, sourceAccountsCl holds the root of the layout rather than a child
   * found by id.
   */
  @NonNull
  public final ConstraintLayout sourceAccountsCl;

  @NonNull
  public final EbkDotView sourceAccountsDotsView;

  @NonNull
  public final RecyclerView sourceAccountsRv;

  /**
   * _localFieldCount tells the base class how many observable fields the binding tracks. Several
   * arguments share a type: three EbkButtons, four FrameLayouts and three RelativeLayouts. A
   * caller that misorders two of them still compiles but ties each name to the wrong view.
   */
  protected AddBillPaymentFormFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout addContactPage, EbkButton addPaymentButton,
      RelativeLayout buttonsContainerLayout, EbkButton cancelButton, EbkButton continueButton,
      RelativeLayout disclaimerBottomView, FrameLayout formBillPayment,
      FrameLayout limitsInfoArea, FrameLayout paymentsComponent, EbkSelectorView scheduleSelector,
      RelativeLayout scheduledComponent, ConstraintLayout sourceAccountsCl,
      EbkDotView sourceAccountsDotsView, RecyclerView sourceAccountsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addContactPage = addContactPage;
    this.addPaymentButton = addPaymentButton;
    this.buttonsContainerLayout = buttonsContainerLayout;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.disclaimerBottomView = disclaimerBottomView;
    this.formBillPayment = formBillPayment;
    this.limitsInfoArea = limitsInfoArea;
    this.paymentsComponent = paymentsComponent;
    this.scheduleSelector = scheduleSelector;
    this.scheduledComponent = scheduledComponent;
    this.sourceAccountsCl = sourceAccountsCl;
    this.sourceAccountsDotsView = sourceAccountsDotsView;
    this.sourceAccountsRv = sourceAccountsRv;
  }

  /**
   * Uses the default component. With attachToRoot true the new tree is added to root; with false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static AddBillPaymentFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id, parent, attach flag and caller's component to inflateInternal, which
   * inflates the layout and returns the binding typed as this class.
   */
  @Deprecated
  @NonNull
  public static AddBillPaymentFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddBillPaymentFormFragmentBinding>inflateInternal(inflater, R.layout.add_bill_payment_form_fragment, root, attachToRoot, component);
  }

  /**
   * Goes through the two-argument overload with no parent and no attachment, so the caller must
   * add the binding's root to a view hierarchy itself.
   */
  @NonNull
  public static AddBillPaymentFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddBillPaymentFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddBillPaymentFormFragmentBinding>inflateInternal(inflater, R.layout.add_bill_payment_form_fragment, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of creating one. The view passed in should
   * be the root of this layout.
   */
  public static AddBillPaymentFormFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddBillPaymentFormFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the framework returning the binding type registered for
    // add_bill_payment_form_fragment.
    return (AddBillPaymentFormFragmentBinding)bind(component, view, R.layout.add_bill_payment_form_fragment);
  }
}
