/*
 * Holds typed references to every id-bearing view of the request-money input form, and obtains
 * instances by inflating R.layout.request_money_input_form_fragment or by binding a view already
 * inflated from it. The form has a contact selector and an error area made of a layout, an icon
 * and a text. Legal name, email and phone each appear as label and value text views. It also has
 * amount, invoice number and description fields, two date selectors, an account picker and an
 * acknowledgement checkbox. Overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which pass the layout
 * id to ViewDataBinding.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox.EbkCheckBox;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.marketplaceetransfersui.R;

/**
 * Every field is final and set once by the constructor. A new layout view therefore needs a field,
 * a constructor parameter and a matching bindings slot in the subclass, all added together.
 */
public abstract class RequestMoneyInputFormFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EbkPickerView accountNumberPicker;

  @NonNull
  public final EbkCheckBox acknowledgeCheckBox;

  @NonNull
  public final EbkSelectorView contactPicker;

  @NonNull
  public final TextView contactsTitleLabel;

  @NonNull
  public final EbkTextField descriptionTextField;

  @NonNull
  public final RelativeLayout disclaimerBottomView;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final RelativeLayout errorMessageLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final EbkDateSelectorView invoiceDateTextField;

  @NonNull
  public final EbkTextField invoiceNumberTextField;

  @NonNull
  public final TextView legalNameHelper;

  @NonNull
  public final TextView legalNameLabel;

  @NonNull
  public final TextView legalNameValue;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView phoneValue;

  @NonNull
  public final FrameLayout remittanceDetailsComponent;

  @NonNull
  public final EbkTextField requestAmountField;

  @NonNull
  public final EbkDateSelectorView requestDateTextField;

  @NonNull
  public final TextView requestMoneyFromTitle;

  /**
   * The subclass fills this field from slot 0, the root of the inflated layout, so every other
   * view here lies inside it.
   */
  @NonNull
  public final ConstraintLayout sourceAccountsCl;

  @NonNull
  public final TextView yourDetailsTitle;

  /**
   * Parameters are ordered alphabetically by field name, not by position in the layout. The
   * subclass passes its bindings slots in this same order, so inserting a parameter means updating
   * that call too.
   */
  protected RequestMoneyInputFormFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkPickerView accountNumberPicker,
      EbkCheckBox acknowledgeCheckBox, EbkSelectorView contactPicker, TextView contactsTitleLabel,
      EbkTextField descriptionTextField, RelativeLayout disclaimerBottomView, TextView emailLabel,
      TextView emailValue, AppCompatImageView errorIcon, RelativeLayout errorMessageLayout,
      TextView errorText, EbkDateSelectorView invoiceDateTextField,
      EbkTextField invoiceNumberTextField, TextView legalNameHelper, TextView legalNameLabel,
      TextView legalNameValue, TextView phoneLabel, TextView phoneValue,
      FrameLayout remittanceDetailsComponent, EbkTextField requestAmountField,
      EbkDateSelectorView requestDateTextField, TextView requestMoneyFromTitle,
      ConstraintLayout sourceAccountsCl, TextView yourDetailsTitle) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountNumberPicker = accountNumberPicker;
    this.acknowledgeCheckBox = acknowledgeCheckBox;
    this.contactPicker = contactPicker;
    this.contactsTitleLabel = contactsTitleLabel;
    this.descriptionTextField = descriptionTextField;
    this.disclaimerBottomView = disclaimerBottomView;
    this.emailLabel = emailLabel;
    this.emailValue = emailValue;
    this.errorIcon = errorIcon;
    this.errorMessageLayout = errorMessageLayout;
    this.errorText = errorText;
    this.invoiceDateTextField = invoiceDateTextField;
    this.invoiceNumberTextField = invoiceNumberTextField;
    this.legalNameHelper = legalNameHelper;
    this.legalNameLabel = legalNameLabel;
    this.legalNameValue = legalNameValue;
    this.phoneLabel = phoneLabel;
    this.phoneValue = phoneValue;
    this.remittanceDetailsComponent = remittanceDetailsComponent;
    this.requestAmountField = requestAmountField;
    this.requestDateTextField = requestDateTextField;
    this.requestMoneyFromTitle = requestMoneyFromTitle;
    this.sourceAccountsCl = sourceAccountsCl;
    this.yourDetailsTitle = yourDetailsTitle;
  }

  /**
   * With attachToRoot false, the container only lets the root's layout params resolve against it,
   * without adding the view.
   */
  @NonNull
  public static RequestMoneyInputFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestMoneyInputFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RequestMoneyInputFormFragmentBinding>inflateInternal(inflater, R.layout.request_money_input_form_fragment, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root's layout attributes have no container to resolve against until
   * the caller attaches the view.
   */
  @NonNull
  public static RequestMoneyInputFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestMoneyInputFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RequestMoneyInputFormFragmentBinding>inflateInternal(inflater, R.layout.request_money_input_form_fragment, null, false, component);
  }

  /**
   * Binds an existing view tree. The deprecated overload casts the result, assuming the view was
   * inflated from request_money_input_form_fragment.
   */
  public static RequestMoneyInputFormFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RequestMoneyInputFormFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RequestMoneyInputFormFragmentBinding)bind(component, view, R.layout.request_money_input_form_fragment);
  }
}
