/*
 * Exposes nine views of deposit_cheque_fragment as fields of an abstract ViewDataBinding. They are
 * three TextViews, a ConstraintLayout, a picker, a text field, a RelativeLayout and two
 * DepositChequeImageView instances. DepositChequeImageView comes from the features.components
 * package under marketplaceChequesUI, while EbkTextField and EbkPickerView come from the
 * ebankitcomponentsui package. A concrete subclass fills the fields through the protected
 * constructor, and the static inflate and bind overloads supply
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.obledor.digital.marketplaceChequesUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.marketplaceChequesUI.R;
import com.obledor.digital.marketplaceChequesUI.features.components.depositChequeImageView.DepositChequeImageView;

/**
 * Typed handles on the views of R.layout.deposit_cheque_fragment.
 * Each field is final and is set once, in the constructor.
 */
public abstract class DepositChequeFragmentBinding extends ViewDataBinding {

  public final EbkTextField amountEbkTxtField;

  public final EbkPickerView beneficiaryAccountEbkPicker;

  public final TextView chequesInformativeMessage;

  public final TextView chequesSection;

  public final TextView depositToSection;

  public final RelativeLayout disclaimerBottomView;

  /**
   * rdcBackCheque and rdcFrontCheque share the DepositChequeImageView type and differ only by the
   * view id they are bound from.
   */
  public final DepositChequeImageView rdcBackCheque;

  public final DepositChequeImageView rdcFrontCheque;

  /**
   * Same field name as in CreateStopChequesFragmentBinding, but each binding holds its own view
   * from its own layout.
   */
  public final ConstraintLayout sourceAccountsCl;

  /**
   * The parameter order is a contract with the subclass, which passes bindings-array entries in
   * exactly this order.
   */
  protected DepositChequeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, EbkTextField amountEbkTxtField, EbkPickerView beneficiaryAccountEbkPicker, TextView chequesInformativeMessage, TextView chequesSection, TextView depositToSection, RelativeLayout disclaimerBottomView, DepositChequeImageView rdcBackCheque, DepositChequeImageView rdcFrontCheque, ConstraintLayout sourceAccountsCl) {
    // The subclass passes 0 for _localFieldCount, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountEbkTxtField = amountEbkTxtField;
    this.beneficiaryAccountEbkPicker = beneficiaryAccountEbkPicker;
    this.chequesInformativeMessage = chequesInformativeMessage;
    this.chequesSection = chequesSection;
    this.depositToSection = depositToSection;
    this.disclaimerBottomView = disclaimerBottomView;
    this.rdcBackCheque = rdcBackCheque;
    this.rdcFrontCheque = rdcFrontCheque;
    this.sourceAccountsCl = sourceAccountsCl;
  }

  @NonNull
  public static DepositChequeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component, which stays null unless DataBindingUtil.setDefaultComponent
    // was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DepositChequeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DepositChequeFragmentBinding>inflateInternal(inflater, R.layout.deposit_cheque_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DepositChequeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DepositChequeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No root and no attach: the returned view has no parent until a caller adds it.
    return ViewDataBinding.<DepositChequeFragmentBinding>inflateInternal(inflater, R.layout.deposit_cheque_fragment, null, false, component);
  }

  public static DepositChequeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DepositChequeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing view by this layout's id rather than inflating, then casts to this type.
    return (DepositChequeFragmentBinding)bind(component, view, R.layout.deposit_cheque_fragment);
  }
}
