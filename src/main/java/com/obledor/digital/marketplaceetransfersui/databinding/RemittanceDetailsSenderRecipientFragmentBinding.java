/*
 * Gives typed access to the views of the remittance_details_sender_recipient_fragment layout. The
 * static inflate methods inflate that layout, and the bind methods wrap a view already built from
 * it. In both cases the subclass collects the views and this constructor stores them in public
 * final fields. The layout holds name and email text fields, an address type picker, a
 * RecyclerView, and save and cancel buttons. It declares no variables, so callers fill and read
 * these views themselves.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.marketplaceetransfersui.R;

/**
 * Abstract so that only the subclass knows how views are found, while callers work through this
 * type.
 */
public abstract class RemittanceDetailsSenderRecipientFragmentBinding extends ViewDataBinding {
  /**
   * Every field is set exactly once in the constructor and declared non-null, so each view has to
   * be present in every variant of the layout.
   */
  @NonNull
  public final FrameLayout addressDetailsLayout;

  @NonNull
  public final EbkPickerView addressTypePicker;

  @NonNull
  public final NestedScrollView baseLayoutNsv;

  @NonNull
  public final RelativeLayout buttonsContainerLayout;

  @NonNull
  public final EbkButton cancelButton;

  @NonNull
  public final RelativeLayout contactInformationSection;

  @NonNull
  public final RecyclerView detailsRv;

  @NonNull
  public final EbkTextField emailTextField;

  @NonNull
  public final RelativeLayout fragmentLayout;

  @NonNull
  public final EbkTextField nameTextField;

  @NonNull
  public final EbkButton saveButton;

  /**
   * Parameters follow field-name order rather than layout order and are only assigned.
   * _localFieldCount tells the base class how many observable fields are tracked.
   */
  protected RemittanceDetailsSenderRecipientFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout addressDetailsLayout, EbkPickerView addressTypePicker,
      NestedScrollView baseLayoutNsv, RelativeLayout buttonsContainerLayout, EbkButton cancelButton,
      RelativeLayout contactInformationSection, RecyclerView detailsRv, EbkTextField emailTextField,
      RelativeLayout fragmentLayout, EbkTextField nameTextField, EbkButton saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressDetailsLayout = addressDetailsLayout;
    this.addressTypePicker = addressTypePicker;
    this.baseLayoutNsv = baseLayoutNsv;
    this.buttonsContainerLayout = buttonsContainerLayout;
    this.cancelButton = cancelButton;
    this.contactInformationSection = contactInformationSection;
    this.detailsRv = detailsRv;
    this.emailTextField = emailTextField;
    this.fragmentLayout = fragmentLayout;
    this.nameTextField = nameTextField;
    this.saveButton = saveButton;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root lends its layout parameters
   * but does not receive the inflated view.
   */
  @NonNull
  public static RemittanceDetailsSenderRecipientFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate call that has a parent ends here. The layout id selects which subclass the
   * library instantiates.
   */
  @NonNull
  @Deprecated
  public static RemittanceDetailsSenderRecipientFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<RemittanceDetailsSenderRecipientFragmentBinding>inflateInternal(inflater, R.layout.remittance_details_sender_recipient_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the view has no container layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static RemittanceDetailsSenderRecipientFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemittanceDetailsSenderRecipientFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RemittanceDetailsSenderRecipientFragmentBinding>inflateInternal(inflater, R.layout.remittance_details_sender_recipient_fragment, null, false, component);
  }

  /**
   * Binds to a view that already exists instead of inflating a new copy, for example inside a
   * fragment's view callbacks.
   */
  public static RemittanceDetailsSenderRecipientFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemittanceDetailsSenderRecipientFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from
    // remittance_details_sender_recipient_fragment, because the layout id picks the binding class.
    return (RemittanceDetailsSenderRecipientFragmentBinding)bind(component, view, R.layout.remittance_details_sender_recipient_fragment);
  }
}
