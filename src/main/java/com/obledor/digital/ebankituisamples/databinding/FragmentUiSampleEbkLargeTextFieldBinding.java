/*
 * Abstract binding for the large text field sample layout, holding eleven final view fields set
 * once by the constructor: four EbkLargeTextField instances, one EbkButton and six TextViews.
 * Static inflate overloads inflate the layout through ViewDataBinding.inflateInternal with its
 * R.layout id, and bind overloads wrap a view that is already inflated. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkLargeTextField.EbkLargeTextField;
import com.obledor.digital.ebankituisamples.R;

/**
 * Binding for fragment_ui_sample_ebk_large_text_field: the views that its sample screen sets up.
 */
public abstract class FragmentUiSampleEbkLargeTextFieldBinding extends ViewDataBinding {
  /**
   * Fields are declared in character-code order of their names, so BigError sorts before
   * BiggerText (capital E before g); the constructor and the subclass's slot numbers use this same
   * order.
   */
  @NonNull
  public final EbkLargeTextField ebkLargeTextFieldBigError;

  /**
   * Typed as EbkButton rather than a plain View, so callers can use its own methods without a
   * cast.
   */
  @NonNull
  public final EbkButton ebkLargeTextFieldBigErrorButton;

  @NonNull
  public final TextView ebkLargeTextFieldBigErrorPinCodeSnippetXmlTv;

  @NonNull
  public final EbkLargeTextField ebkLargeTextFieldBiggerText;

  @NonNull
  public final TextView ebkLargeTextFieldBiggerTextPinCodeSnippetXmlTv;

  @NonNull
  public final EbkLargeTextField ebkLargeTextFieldDefault;

  /**
   * The Default sample is the only one with both a Kotlin and an XML snippet TextView.
   */
  @NonNull
  public final TextView ebkLargeTextFieldDefaultPinCodeSnippetKotlinTv;

  @NonNull
  public final TextView ebkLargeTextFieldDefaultPinCodeSnippetXmlTv;

  @NonNull
  public final TextView ebkLargeTextFieldDisabledPinCodeSnippetXmlTv;

  @NonNull
  public final EbkLargeTextField ebkLargeTextFieldSmall;

  @NonNull
  public final TextView ebkLargeTextFieldSmallPinCodeSnippetXmlTv;

  /**
   * The eleven view parameters follow the field order; same-typed neighbours such as the Default
   * Kotlin and Xml snippet TextViews compile in either order, so only the order keeps each field
   * on its view.
   */
  protected FragmentUiSampleEbkLargeTextFieldBinding(Object _bindingComponent, View _root, int _localFieldCount, EbkLargeTextField ebkLargeTextFieldBigError, EbkButton ebkLargeTextFieldBigErrorButton, TextView ebkLargeTextFieldBigErrorPinCodeSnippetXmlTv, EbkLargeTextField ebkLargeTextFieldBiggerText, TextView ebkLargeTextFieldBiggerTextPinCodeSnippetXmlTv, EbkLargeTextField ebkLargeTextFieldDefault, TextView ebkLargeTextFieldDefaultPinCodeSnippetKotlinTv, TextView ebkLargeTextFieldDefaultPinCodeSnippetXmlTv, TextView ebkLargeTextFieldDisabledPinCodeSnippetXmlTv, EbkLargeTextField ebkLargeTextFieldSmall, TextView ebkLargeTextFieldSmallPinCodeSnippetXmlTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkLargeTextFieldBigError = ebkLargeTextFieldBigError;
    this.ebkLargeTextFieldBigErrorButton = ebkLargeTextFieldBigErrorButton;
    this.ebkLargeTextFieldBigErrorPinCodeSnippetXmlTv = ebkLargeTextFieldBigErrorPinCodeSnippetXmlTv;
    this.ebkLargeTextFieldBiggerText = ebkLargeTextFieldBiggerText;
    this.ebkLargeTextFieldBiggerTextPinCodeSnippetXmlTv = ebkLargeTextFieldBiggerTextPinCodeSnippetXmlTv;
    this.ebkLargeTextFieldDefault = ebkLargeTextFieldDefault;
    this.ebkLargeTextFieldDefaultPinCodeSnippetKotlinTv = ebkLargeTextFieldDefaultPinCodeSnippetKotlinTv;
    this.ebkLargeTextFieldDefaultPinCodeSnippetXmlTv = ebkLargeTextFieldDefaultPinCodeSnippetXmlTv;
    this.ebkLargeTextFieldDisabledPinCodeSnippetXmlTv = ebkLargeTextFieldDisabledPinCodeSnippetXmlTv;
    this.ebkLargeTextFieldSmall = ebkLargeTextFieldSmall;
    this.ebkLargeTextFieldSmallPinCodeSnippetXmlTv = ebkLargeTextFieldSmallPinCodeSnippetXmlTv;
  }

  @NonNull
  public static FragmentUiSampleEbkLargeTextFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component; attachToRoot is passed
    // through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static FragmentUiSampleEbkLargeTextFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUiSampleEbkLargeTextFieldBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_large_text_field, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUiSampleEbkLargeTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUiSampleEbkLargeTextFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and its
    // layout_ attributes are not applied as LayoutParams until it is added to a parent.
    return ViewDataBinding.<FragmentUiSampleEbkLargeTextFieldBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_large_text_field, null, false, component);
  }

  public static FragmentUiSampleEbkLargeTextFieldBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUiSampleEbkLargeTextFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // bind is given this layout's id, and its result is cast down to this type.
    return (FragmentUiSampleEbkLargeTextFieldBinding)bind(component, view, R.layout.fragment_ui_sample_ebk_large_text_field);
  }
}
