/*
 * Gives typed access to the four views of the bill payment form component layout: a section label,
 * a payee picker, and amount and description text fields. Instances come from the inflate
 * overloads, which build the tree from R.layout.bill_payment_form_component, or from the bind
 * overloads, which wrap a tree already built. The framework then calls the protected constructor
 * with the views it found. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.obledor.digital.marketplaceBillPaymentsUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.marketplaceBillPaymentsUI.R;

public abstract class BillPaymentFormComponentBinding extends ViewDataBinding {
  /**
   * Fields are final and set only by the constructor.
   */
  @NonNull
  public final EbkTextField amountEbkTxtField;

  @NonNull
  public final EbkTextField descriptionEbkTxtField;

  @NonNull
  public final EbkPickerView payeePicker;

  @NonNull
  public final TextView sectionLabel;

  /**
   * amountEbkTxtField and descriptionEbkTxtField share a type. Swapping those two arguments would
   * still compile but bind each name to the other view.
   */
  protected BillPaymentFormComponentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkTextField amountEbkTxtField, EbkTextField descriptionEbkTxtField,
      EbkPickerView payeePicker, TextView sectionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountEbkTxtField = amountEbkTxtField;
    this.descriptionEbkTxtField = descriptionEbkTxtField;
    this.payeePicker = payeePicker;
    this.sectionLabel = sectionLabel;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static BillPaymentFormComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BillPaymentFormComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards the caller's component unchanged to inflateInternal, together with this layout id.
    return ViewDataBinding.<BillPaymentFormComponentBinding>inflateInternal(inflater, R.layout.bill_payment_form_component, root, attachToRoot, component);
  }

  @NonNull
  public static BillPaymentFormComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must place the root in a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BillPaymentFormComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BillPaymentFormComponentBinding>inflateInternal(inflater, R.layout.bill_payment_form_component, null, false, component);
  }

  /**
   * Wraps an existing tree of this layout using the default component.
   */
  public static BillPaymentFormComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BillPaymentFormComponentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the framework maps this layout id to this binding type.
    return (BillPaymentFormComponentBinding)bind(component, view, R.layout.bill_payment_form_component);
  }
}
