/*
 * Gives typed, final access to the views of the regex-validation sample screen: two text fields,
 * two regex-validation views, two buttons, and the labels, text views and containers of its code
 * snippets. Callers get an instance through the static inflate or bind methods, which pass the
 * layout resource to the data binding library. That library builds a concrete subclass, which
 * finds each view and hands it to the protected constructor. The fields are set once there and
 * cannot be reassigned, so a binding stays tied to the view tree it was created from.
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
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRegexValidationView.EbkRegexValidationView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.ebankituisamples.R;

@SuppressWarnings("unchecked")
public abstract class FragmentUiSampleEbkRegexValidationViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView codeSnippetXmlTv;

  @NonNull
  public final ConstraintLayout defaultCodeSnippetKotlinCl;

  @NonNull
  public final TextView defaultCodeSnippetKotlinTv;

  @NonNull
  public final ConstraintLayout defaultCodeSnippetXmlCl;

  @NonNull
  public final TextView defaultSnippetKotlinLabelTv;

  @NonNull
  public final TextView defaultSnippetXmlLabelTv;

  @NonNull
  public final EbkRegexValidationView ebkRegexValidationField;

  @NonNull
  public final EbkRegexValidationView ebkRegexValidationField2;

  @NonNull
  public final EbkTextField ebkRegexValidationTextField;

  @NonNull
  public final EbkTextField ebkRegexValidationTextField2;

  @NonNull
  public final EbkButton ebkRegexValidationValidateButton;

  @NonNull
  public final EbkButton ebkRegexValidationValidateButton2;

  /**
   * Only subclasses call this. _localFieldCount goes to ViewDataBinding as the number of
   * observable fields it must track, and each view argument is stored unchanged in the field of
   * the same name.
   */
  protected FragmentUiSampleEbkRegexValidationViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView codeSnippetXmlTv, ConstraintLayout defaultCodeSnippetKotlinCl,
      TextView defaultCodeSnippetKotlinTv, ConstraintLayout defaultCodeSnippetXmlCl,
      TextView defaultSnippetKotlinLabelTv, TextView defaultSnippetXmlLabelTv,
      EbkRegexValidationView ebkRegexValidationField,
      EbkRegexValidationView ebkRegexValidationField2, EbkTextField ebkRegexValidationTextField,
      EbkTextField ebkRegexValidationTextField2, EbkButton ebkRegexValidationValidateButton,
      EbkButton ebkRegexValidationValidateButton2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeSnippetXmlTv = codeSnippetXmlTv;
    this.defaultCodeSnippetKotlinCl = defaultCodeSnippetKotlinCl;
    this.defaultCodeSnippetKotlinTv = defaultCodeSnippetKotlinTv;
    this.defaultCodeSnippetXmlCl = defaultCodeSnippetXmlCl;
    this.defaultSnippetKotlinLabelTv = defaultSnippetKotlinLabelTv;
    this.defaultSnippetXmlLabelTv = defaultSnippetXmlLabelTv;
    this.ebkRegexValidationField = ebkRegexValidationField;
    this.ebkRegexValidationField2 = ebkRegexValidationField2;
    this.ebkRegexValidationTextField = ebkRegexValidationTextField;
    this.ebkRegexValidationTextField2 = ebkRegexValidationTextField2;
    this.ebkRegexValidationValidateButton = ebkRegexValidationValidateButton;
    this.ebkRegexValidationValidateButton2 = ebkRegexValidationValidateButton2;
  }

  /**
   * Supplies DataBindingUtil.getDefaultComponent() to the four-argument overload. As with
   * LayoutInflater.inflate, root may be null, and with attachToRoot false root only provides
   * layout parameters, so the caller must add the returned root view itself.
   */
  @NonNull
  public static FragmentUiSampleEbkRegexValidationViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentUiSampleEbkRegexValidationViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding for its root; the
    // explicit type argument fixes the return type.
    return ViewDataBinding.<FragmentUiSampleEbkRegexValidationViewBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_regex_validation_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUiSampleEbkRegexValidationViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout root gets no parent layout parameters and is returned
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentUiSampleEbkRegexValidationViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same path as the parent-aware overload, with the parent fixed to null and attachment fixed
    // to false.
    return ViewDataBinding.<FragmentUiSampleEbkRegexValidationViewBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_regex_validation_view, null, false, component);
  }

  /**
   * Binds a view that has already been inflated, which must be the root of this layout, using the
   * same default component that inflate uses.
   */
  @NonNull
  public static FragmentUiSampleEbkRegexValidationViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentUiSampleEbkRegexValidationViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass bind returns a general ViewDataBinding, so the result is cast; the cast holds
    // only if the layout id resolves to a binding of this type.
    return (FragmentUiSampleEbkRegexValidationViewBinding)bind(component, view, R.layout.fragment_ui_sample_ebk_regex_validation_view);
  }
}
