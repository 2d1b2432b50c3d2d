/*
 * Declares the typed view handles for the PIN layout and the static entry points that produce
 * them. Each public final field holds one view and is assigned once, in a constructor that a
 * concrete subclass calls with views it has already looked up. The inflate overloads inflate
 * R.layout.fragment_ui_sample_ebk_pin through ViewDataBinding.inflateInternal. The bind overloads
 * wrap a view that already holds that layout. The shorter overloads supply DataBindingUtil's
 * default component and delegate to the deprecated ones that take it as a parameter.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin.EbkPin;
import com.obledor.digital.ebankituisamples.R;

/**
 * Holds only references; FragmentUiSampleEbkPinBindingImpl supplies the view lookup and the
 * binding cycle.
 */
public abstract class FragmentUiSampleEbkPinBinding extends ViewDataBinding {
  /**
   * The EbkPin fields ebkPin, ebkPinFive, ebkPinDisabled and ebkPinErrorValidation are the
   * components shown. The other fields are labels, snippet containers and the validatePin button.
   */
  @NonNull
  public final EbkPin ebkPin;

  @NonNull
  public final EbkPin ebkPinDisabled;

  @NonNull
  public final EbkPin ebkPinErrorValidation;

  @NonNull
  public final EbkPin ebkPinFive;

  @NonNull
  public final ConstraintLayout pinCodeSnippetXmlCl;

  @NonNull
  public final TextView pinCodeSnippetXmlTv;

  @NonNull
  public final ConstraintLayout pinDisabledCodeSnippetKotlinCl;

  @NonNull
  public final TextView pinDisabledCodeSnippetKotlinTv;

  @NonNull
  public final TextView pinDisabledInKotlinLabelTv;

  @NonNull
  public final TextView pinDisabledSampleLabelTv;

  @NonNull
  public final ConstraintLayout pinErrorValidationCodeSnippetKotlinCl;

  @NonNull
  public final TextView pinErrorValidationCodeSnippetKotlinTv;

  @NonNull
  public final TextView pinErrorValidationInKotlinLabelTv;

  @NonNull
  public final ConstraintLayout pinFiveDigitsCodeSnippetXmlCl;

  @NonNull
  public final TextView pinFiveDigitsCodeSnippetXmlTv;

  @NonNull
  public final TextView pinFiveDigitsInXmlLabelTv;

  @NonNull
  public final TextView pinFiveDigitsSampleLabelTv;

  @NonNull
  public final TextView pinInXmlLabelTv;

  @NonNull
  public final TextView pinLabelTv;

  @NonNull
  public final TextView pinWithErrorValidationSampleLabelTv;

  @NonNull
  public final EbkButton validatePin;

  /**
   * Parameters are in field-name order, not the layout's slot order. That is why
   * FragmentUiSampleEbkPinBindingImpl passes bindings[2] first: slot 2 holds ebkPin.
   * _localFieldCount is the number of observable fields the base must track.
   */
  protected FragmentUiSampleEbkPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EbkPin ebkPin, EbkPin ebkPinDisabled, EbkPin ebkPinErrorValidation, EbkPin ebkPinFive,
      ConstraintLayout pinCodeSnippetXmlCl, TextView pinCodeSnippetXmlTv,
      ConstraintLayout pinDisabledCodeSnippetKotlinCl, TextView pinDisabledCodeSnippetKotlinTv,
      TextView pinDisabledInKotlinLabelTv, TextView pinDisabledSampleLabelTv,
      ConstraintLayout pinErrorValidationCodeSnippetKotlinCl,
      TextView pinErrorValidationCodeSnippetKotlinTv, TextView pinErrorValidationInKotlinLabelTv,
      ConstraintLayout pinFiveDigitsCodeSnippetXmlCl, TextView pinFiveDigitsCodeSnippetXmlTv,
      TextView pinFiveDigitsInXmlLabelTv, TextView pinFiveDigitsSampleLabelTv,
      TextView pinInXmlLabelTv, TextView pinLabelTv, TextView pinWithErrorValidationSampleLabelTv,
      EbkButton validatePin) {
    // The base records the component and root, and sizes its field-listener storage from
    // _localFieldCount, before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkPin = ebkPin;
    this.ebkPinDisabled = ebkPinDisabled;
    this.ebkPinErrorValidation = ebkPinErrorValidation;
    this.ebkPinFive = ebkPinFive;
    this.pinCodeSnippetXmlCl = pinCodeSnippetXmlCl;
    this.pinCodeSnippetXmlTv = pinCodeSnippetXmlTv;
    this.pinDisabledCodeSnippetKotlinCl = pinDisabledCodeSnippetKotlinCl;
    this.pinDisabledCodeSnippetKotlinTv = pinDisabledCodeSnippetKotlinTv;
    this.pinDisabledInKotlinLabelTv = pinDisabledInKotlinLabelTv;
    this.pinDisabledSampleLabelTv = pinDisabledSampleLabelTv;
    this.pinErrorValidationCodeSnippetKotlinCl = pinErrorValidationCodeSnippetKotlinCl;
    this.pinErrorValidationCodeSnippetKotlinTv = pinErrorValidationCodeSnippetKotlinTv;
    this.pinErrorValidationInKotlinLabelTv = pinErrorValidationInKotlinLabelTv;
    this.pinFiveDigitsCodeSnippetXmlCl = pinFiveDigitsCodeSnippetXmlCl;
    this.pinFiveDigitsCodeSnippetXmlTv = pinFiveDigitsCodeSnippetXmlTv;
    this.pinFiveDigitsInXmlLabelTv = pinFiveDigitsInXmlLabelTv;
    this.pinFiveDigitsSampleLabelTv = pinFiveDigitsSampleLabelTv;
    this.pinInXmlLabelTv = pinInXmlLabelTv;
    this.pinLabelTv = pinLabelTv;
    this.pinWithErrorValidationSampleLabelTv = pinWithErrorValidationSampleLabelTv;
    this.validatePin = validatePin;
  }

  /**
   * Inflates with the app-wide default component. attachToRoot follows LayoutInflater rules: with
   * a non-null root and false, the root only supplies layout params.
   */
  @NonNull
  public static FragmentUiSampleEbkPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUiSampleEbkPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding created for it, typed as this
    // class.
    return ViewDataBinding.<FragmentUiSampleEbkPinBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_pin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUiSampleEbkPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root's own layout params are not applied until the
    // view is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUiSampleEbkPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUiSampleEbkPinBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_pin, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one.
   */
  @NonNull
  public static FragmentUiSampleEbkPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUiSampleEbkPinBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding by the fragment_ui_sample_ebk_pin layout id, and the cast assumes the
    // view came from that layout.
    return (FragmentUiSampleEbkPinBinding)bind(component, view, R.layout.fragment_ui_sample_ebk_pin);
  }
}
