/*
 * Gives typed, final handles to ten views of interac_profile_input_form_layout: three EbkTextField
 * inputs, an EbkGenericItem picker, four TextViews and two containers. A subclass finds the views
 * and passes them to the protected constructor, which stores each one once. The static factories
 * either inflate the layout from its resource or bind an already inflated root. The overloads
 * without a component fill in DataBindingUtil's default component before delegating to the
 * deprecated ones.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.R;

/**
 * Gives typed access to the views of interac_profile_input_form_layout.
 */
public abstract class InteracProfileInputFormLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView businessNameValue;

  @NonNull
  public final android.widget.TextView countryCodeValue;

  @NonNull
  public final android.widget.RelativeLayout disclaimerBottomView;

  @NonNull
  public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField emailTextField;

  @NonNull
  public final android.widget.TextView legalNameLabel;

  @NonNull
  public final android.widget.TextView legalNameValue;

  @NonNull
  public final android.widget.LinearLayout linearLayoutPhoneNumber;

  @NonNull
  public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField nameTextField;

  @NonNull
  public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField phoneTextField;

  @NonNull
  public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericItem.EbkGenericItem transferMethodPicker;

  /**
   * Ten view arguments, in the alphabetical id order the subclass uses for its slots 1 to 10;
   * swapping two arguments of the same type would compile but bind the wrong view.
   */
  protected InteracProfileInputFormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView businessNameValue,
      android.widget.TextView countryCodeValue,
      android.widget.RelativeLayout disclaimerBottomView,
      com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField emailTextField,
      android.widget.TextView legalNameLabel,
      android.widget.TextView legalNameValue,
      android.widget.LinearLayout linearLayoutPhoneNumber,
      com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField nameTextField,
      com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField phoneTextField,
      com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericItem.EbkGenericItem transferMethodPicker) {
    // Runs before the assignments; the base constructor receives only the component, root and
    // local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.businessNameValue = businessNameValue;
    this.countryCodeValue = countryCodeValue;
    this.disclaimerBottomView = disclaimerBottomView;
    this.emailTextField = emailTextField;
    this.legalNameLabel = legalNameLabel;
    this.legalNameValue = legalNameValue;
    this.linearLayoutPhoneNumber = linearLayoutPhoneNumber;
    this.nameTextField = nameTextField;
    this.phoneTextField = phoneTextField;
    this.transferMethodPicker = transferMethodPicker;
  }

  @NonNull
  public static InteracProfileInputFormLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards the caller's parent and attach flag unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InteracProfileInputFormLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding; with attachToRoot true
    // the root is added to the given parent.
    return ViewDataBinding.<InteracProfileInputFormLayoutBinding>inflateInternal(inflater, R.layout.interac_profile_input_form_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InteracProfileInputFormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument chain, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InteracProfileInputFormLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent LayoutInflater applies no parent's layout parameters to the root, and the
    // root comes back unattached.
    return ViewDataBinding.<InteracProfileInputFormLayoutBinding>inflateInternal(inflater, R.layout.interac_profile_input_form_layout, null, false, component);
  }

  public static InteracProfileInputFormLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InteracProfileInputFormLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is of this type; a view from
    // another layout breaks that assumption.
    return (InteracProfileInputFormLayoutBinding)bind(component, view, R.layout.interac_profile_input_form_layout);
  }
}
