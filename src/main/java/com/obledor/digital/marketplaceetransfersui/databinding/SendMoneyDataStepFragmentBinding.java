/*
 * Holds typed references to the views of the send_money_data_step_fragment layout, plus static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * view field is final and is set once by the protected constructor, which a subclass calls after
 * locating each view in the layout. securitySection is not a view but the binding of an included
 * layout. The overloads without a component argument supply DataBindingUtil's default component
 * and delegate to the deprecated overloads that take one explicitly. Those overloads are the only
 * ones that name the layout resource to ViewDataBinding.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.marketplaceetransfersui.R;

/**
 * Subclasses supply the located views; this class only exposes them and the factories, so callers
 * never cast or call findViewById themselves.
 */
public abstract class SendMoneyDataStepFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addContactButton;

  @NonNull
  public final EbkTextField amountEbkTxtField;

  @NonNull
  public final TextView autodepositMessage;

  @NonNull
  public final TextView contactInfoLabel;

  @NonNull
  public final TextView contactLabel;

  @NonNull
  public final TextView contactNameLabel;

  @NonNull
  public final LinearLayout contactNameLayout;

  @NonNull
  public final TextView contactNameValue;

  @NonNull
  public final TextView contactValue;

  @NonNull
  public final EbkPickerView contactsPicker;

  @NonNull
  public final LinearLayout contactsSection;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final RelativeLayout detailsContact;

  @NonNull
  public final RelativeLayout detailsTransferMethod;

  @NonNull
  public final RelativeLayout disclaimerBottomView;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final LinearLayout iconsLayout;

  @NonNull
  public final LinearLayout layoutAddContact;

  @NonNull
  public final LinearLayout layoutContact;

  @NonNull
  public final EbkTextField messageEbkTxtField;

  @NonNull
  public final FrameLayout remittanceDetailsComponent;

  /**
   * A nested binding object rather than a View; the concrete subclass forwards invalidation,
   * pending-binding checks and the lifecycle owner to it.
   */
  @NonNull
  public final AddContactSecuritySectionBinding securitySection;

  @NonNull
  public final EbkPickerView sendTransferMethodPicker;

  @NonNull
  public final ConstraintLayout sourceAccountsCl;

  @NonNull
  public final EbkDotView sourceAccountsDotsView;

  @NonNull
  public final RecyclerView sourceAccountsRv;

  @NonNull
  public final TextView transferMethodLabel;

  @NonNull
  public final TextView transferMethodValue;

  /**
   * Parameters are stored one-to-one into the same-named fields, so the argument order a subclass
   * passes must match this list exactly. _localFieldCount goes to ViewDataBinding and sizes its
   * table of observed fields; the concrete subclass passes 1, for the included security section.
   */
  protected SendMoneyDataStepFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addContactButton, EbkTextField amountEbkTxtField, TextView autodepositMessage,
      TextView contactInfoLabel, TextView contactLabel, TextView contactNameLabel,
      LinearLayout contactNameLayout, TextView contactNameValue, TextView contactValue,
      EbkPickerView contactsPicker, LinearLayout contactsSection, ImageView deleteButton,
      RelativeLayout detailsContact, RelativeLayout detailsTransferMethod,
      RelativeLayout disclaimerBottomView, ImageView editButton, LinearLayout iconsLayout,
      LinearLayout layoutAddContact, LinearLayout layoutContact, EbkTextField messageEbkTxtField,
      FrameLayout remittanceDetailsComponent, AddContactSecuritySectionBinding securitySection,
      EbkPickerView sendTransferMethodPicker, ConstraintLayout sourceAccountsCl,
      EbkDotView sourceAccountsDotsView, RecyclerView sourceAccountsRv, TextView transferMethodLabel,
      TextView transferMethodValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addContactButton = addContactButton;
    this.amountEbkTxtField = amountEbkTxtField;
    this.autodepositMessage = autodepositMessage;
    this.contactInfoLabel = contactInfoLabel;
    this.contactLabel = contactLabel;
    this.contactNameLabel = contactNameLabel;
    this.contactNameLayout = contactNameLayout;
    this.contactNameValue = contactNameValue;
    this.contactValue = contactValue;
    this.contactsPicker = contactsPicker;
    this.contactsSection = contactsSection;
    this.deleteButton = deleteButton;
    this.detailsContact = detailsContact;
    this.detailsTransferMethod = detailsTransferMethod;
    this.disclaimerBottomView = disclaimerBottomView;
    this.editButton = editButton;
    this.iconsLayout = iconsLayout;
    this.layoutAddContact = layoutAddContact;
    this.layoutContact = layoutContact;
    this.messageEbkTxtField = messageEbkTxtField;
    this.remittanceDetailsComponent = remittanceDetailsComponent;
    this.securitySection = securitySection;
    this.sendTransferMethodPicker = sendTransferMethodPicker;
    this.sourceAccountsCl = sourceAccountsCl;
    this.sourceAccountsDotsView = sourceAccountsDotsView;
    this.sourceAccountsRv = sourceAccountsRv;
    this.transferMethodLabel = transferMethodLabel;
    this.transferMethodValue = transferMethodValue;
  }

  /**
   * With a non-null root and attachToRoot false, the root only supplies layout parameters. With
   * attachToRoot true, the inflated view is also added to it.
   */
  @NonNull
  public static SendMoneyDataStepFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendMoneyDataStepFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout resource id so ViewDataBinding inflates it and builds the matching binding
    // through the given component.
    return ViewDataBinding.<SendMoneyDataStepFragmentBinding>inflateInternal(inflater, R.layout.send_money_data_step_fragment, root, attachToRoot, component);
  }

  /**
   * Convenience form with no parent view. It gets the default component and goes through the
   * overload below.
   */
  @NonNull
  public static SendMoneyDataStepFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendMoneyDataStepFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and false, so the view is left unattached and gets no parent layout
    // parameters; the caller must add it to a hierarchy.
    return ViewDataBinding.<SendMoneyDataStepFragmentBinding>inflateInternal(inflater, R.layout.send_money_data_step_fragment, null, false, component);
  }

  /**
   * Use for a view already inflated from this layout. Binding reuses that view instead of
   * inflating a new one.
   */
  public static SendMoneyDataStepFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SendMoneyDataStepFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind is declared to return the base type, so the result is cast to this
    // binding class.
    return (SendMoneyDataStepFragmentBinding)bind(component, view, R.layout.send_money_data_step_fragment);
  }
}
