/*
 * Holds typed references to 35 views of the fragment_ui_sample_ebk_button layout: six EbkButton
 * fields, eight ConstraintLayout fields and twenty-one TextView fields. It also offers static
 * methods that inflate that layout or wrap a view already inflated from it. The inflate and bind
 * overloads without a component pass DataBindingUtil's default component to deprecated overloads,
 * and only those call ViewDataBinding with the layout id. Every field is final and assigned once
 * in the protected constructor. A subclass must call that constructor with the views in its exact
 * parameter order.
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
import com.obledor.digital.ebankituisamples.R;

public abstract class FragmentUiSampleEbkButtonBinding extends ViewDataBinding {

  /**
   * This is the only field whose name starts with a capital letter. Fields and parameters follow
   * case-sensitive alphabetical order, where capitals sort before lower case, and that places this
   * field first in the constructor.
   */
  @NonNull
  public final TextView SecondaryButtonDisabledSampleLabelTv;

  /**
   * destructive is one of six EbkButton fields. The others are disabledButtonInXml, linkButton,
   * primary, primaryDisabled and secondary.
   */
  @NonNull
  public final EbkButton destructive;

  /**
   * Each ConstraintLayout field shares its name stem with a TextView field, differing only in the
   * Cl or Tv suffix. The constructor takes each such pair as adjacent parameters, Cl first.
   */
  @NonNull
  public final ConstraintLayout destructiveButtonCodeSnippetXmlCl;

  @NonNull
  public final TextView destructiveButtonCodeSnippetXmlTv;

  @NonNull
  public final TextView destructiveButtonInXmlLabelTv;

  @NonNull
  public final TextView destructiveButtonSampleLabelTv;

  @NonNull
  public final ConstraintLayout disabledButtonCodeSnippetXmlCl;

  @NonNull
  public final TextView disabledButtonCodeSnippetXmlTv;

  @NonNull
  public final EbkButton disabledButtonInXml;

  @NonNull
  public final TextView disabledButtonInXmlLabelTv;

  @NonNull
  public final TextView disabledInXmlButtonSampleLabelTv;

  /**
   * linkButton is the only button with both an Xml and a Kotlin snippet pair.
   */
  @NonNull
  public final EbkButton linkButton;

  @NonNull
  public final ConstraintLayout linkButtonCodeSnippetKotlinCl;

  @NonNull
  public final TextView linkButtonCodeSnippetKotlinTv;

  @NonNull
  public final ConstraintLayout linkButtonCodeSnippetXmlCl;

  @NonNull
  public final TextView linkButtonCodeSnippetXmlTv;

  @NonNull
  public final TextView linkButtonInKotlinLabelTv;

  @NonNull
  public final TextView linkButtonInXmlLabelTv;

  @NonNull
  public final TextView linkButtonSampleLabelTv;

  /**
   * primary and primaryDisabled are separate EbkButton fields. Alphabetical order puts all ten
   * primaryButton text and layout fields between them in the constructor.
   */
  @NonNull
  public final EbkButton primary;

  @NonNull
  public final ConstraintLayout primaryButtonDisabledCodeSnippetImportKotlinCl;

  @NonNull
  public final TextView primaryButtonDisabledCodeSnippetImportKotlinTv;

  @NonNull
  public final ConstraintLayout primaryButtonDisabledCodeSnippetKotlinCl;

  @NonNull
  public final TextView primaryButtonDisabledCodeSnippetKotlinTv;

  @NonNull
  public final TextView primaryButtonDisabledInKotlinLabelTv;

  @NonNull
  public final TextView primaryButtonDisabledSampleLabelTv;

  @NonNull
  public final TextView primaryButtonInXmlLabelTv;

  @NonNull
  public final TextView primaryButtonSampleLabelTv;

  @NonNull
  public final ConstraintLayout primaryButtonSnippetCodeCl;

  @NonNull
  public final TextView primaryButtonSnippetCodeTv;

  @NonNull
  public final EbkButton primaryDisabled;

  @NonNull
  public final EbkButton secondary;

  @NonNull
  public final ConstraintLayout secondaryButtonCodeSnippetXmlCl;

  @NonNull
  public final TextView secondaryButtonCodeSnippetXmlTv;

  @NonNull
  public final TextView secondaryButtonInXmlLabelTv;

  /**
   * A subclass must pass 35 views in exactly this order. Many adjacent parameters share a type, so
   * swapping two TextView or two ConstraintLayout arguments still compiles but binds the wrong
   * view to a field. _localFieldCount goes to ViewDataBinding as the number of observable fields
   * to track.
   */
  protected FragmentUiSampleEbkButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView SecondaryButtonDisabledSampleLabelTv, EbkButton destructive,
      ConstraintLayout destructiveButtonCodeSnippetXmlCl, TextView destructiveButtonCodeSnippetXmlTv,
      TextView destructiveButtonInXmlLabelTv, TextView destructiveButtonSampleLabelTv,
      ConstraintLayout disabledButtonCodeSnippetXmlCl, TextView disabledButtonCodeSnippetXmlTv,
      EbkButton disabledButtonInXml, TextView disabledButtonInXmlLabelTv,
      TextView disabledInXmlButtonSampleLabelTv, EbkButton linkButton,
      ConstraintLayout linkButtonCodeSnippetKotlinCl, TextView linkButtonCodeSnippetKotlinTv,
      ConstraintLayout linkButtonCodeSnippetXmlCl, TextView linkButtonCodeSnippetXmlTv,
      TextView linkButtonInKotlinLabelTv, TextView linkButtonInXmlLabelTv,
      TextView linkButtonSampleLabelTv, EbkButton primary,
      ConstraintLayout primaryButtonDisabledCodeSnippetImportKotlinCl,
      TextView primaryButtonDisabledCodeSnippetImportKotlinTv,
      ConstraintLayout primaryButtonDisabledCodeSnippetKotlinCl,
      TextView primaryButtonDisabledCodeSnippetKotlinTv,
      TextView primaryButtonDisabledInKotlinLabelTv, TextView primaryButtonDisabledSampleLabelTv,
      TextView primaryButtonInXmlLabelTv, TextView primaryButtonSampleLabelTv,
      ConstraintLayout primaryButtonSnippetCodeCl, TextView primaryButtonSnippetCodeTv,
      EbkButton primaryDisabled, EbkButton secondary,
      ConstraintLayout secondaryButtonCodeSnippetXmlCl, TextView secondaryButtonCodeSnippetXmlTv,
      TextView secondaryButtonInXmlLabelTv) {
    // The base constructor receives the component, root and observable-field count before any
    // field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each line copies one parameter into the same-named final field. Dropping any of these
    // assignments would stop compilation, because every blank final field must be assigned in the
    // constructor.
    this.SecondaryButtonDisabledSampleLabelTv = SecondaryButtonDisabledSampleLabelTv;
    this.destructive = destructive;
    this.destructiveButtonCodeSnippetXmlCl = destructiveButtonCodeSnippetXmlCl;
    this.destructiveButtonCodeSnippetXmlTv = destructiveButtonCodeSnippetXmlTv;
    this.destructiveButtonInXmlLabelTv = destructiveButtonInXmlLabelTv;
    this.destructiveButtonSampleLabelTv = destructiveButtonSampleLabelTv;
    this.disabledButtonCodeSnippetXmlCl = disabledButtonCodeSnippetXmlCl;
    this.disabledButtonCodeSnippetXmlTv = disabledButtonCodeSnippetXmlTv;
    this.disabledButtonInXml = disabledButtonInXml;
    this.disabledButtonInXmlLabelTv = disabledButtonInXmlLabelTv;
    this.disabledInXmlButtonSampleLabelTv = disabledInXmlButtonSampleLabelTv;
    this.linkButton = linkButton;
    this.linkButtonCodeSnippetKotlinCl = linkButtonCodeSnippetKotlinCl;
    this.linkButtonCodeSnippetKotlinTv = linkButtonCodeSnippetKotlinTv;
    this.linkButtonCodeSnippetXmlCl = linkButtonCodeSnippetXmlCl;
    this.linkButtonCodeSnippetXmlTv = linkButtonCodeSnippetXmlTv;
    this.linkButtonInKotlinLabelTv = linkButtonInKotlinLabelTv;
    this.linkButtonInXmlLabelTv = linkButtonInXmlLabelTv;
    this.linkButtonSampleLabelTv = linkButtonSampleLabelTv;
    this.primary = primary;
    this.primaryButtonDisabledCodeSnippetImportKotlinCl = primaryButtonDisabledCodeSnippetImportKotlinCl;
    this.primaryButtonDisabledCodeSnippetImportKotlinTv = primaryButtonDisabledCodeSnippetImportKotlinTv;
    this.primaryButtonDisabledCodeSnippetKotlinCl = primaryButtonDisabledCodeSnippetKotlinCl;
    this.primaryButtonDisabledCodeSnippetKotlinTv = primaryButtonDisabledCodeSnippetKotlinTv;
    this.primaryButtonDisabledInKotlinLabelTv = primaryButtonDisabledInKotlinLabelTv;
    this.primaryButtonDisabledSampleLabelTv = primaryButtonDisabledSampleLabelTv;
    this.primaryButtonInXmlLabelTv = primaryButtonInXmlLabelTv;
    this.primaryButtonSampleLabelTv = primaryButtonSampleLabelTv;
    this.primaryButtonSnippetCodeCl = primaryButtonSnippetCodeCl;
    this.primaryButtonSnippetCodeTv = primaryButtonSnippetCodeTv;
    this.primaryDisabled = primaryDisabled;
    this.secondary = secondary;
    this.secondaryButtonCodeSnippetXmlCl = secondaryButtonCodeSnippetXmlCl;
    this.secondaryButtonCodeSnippetXmlTv = secondaryButtonCodeSnippetXmlTv;
    this.secondaryButtonInXmlLabelTv = secondaryButtonInXmlLabelTv;
  }

  @NonNull
  public static FragmentUiSampleEbkButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that callers of this common form need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUiSampleEbkButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id under root and attaches the view only when
    // attachToRoot is true. The id must match the layout whose views the subclass maps into its
    // array.
    return ViewDataBinding.<FragmentUiSampleEbkButtonBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_button, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUiSampleEbkButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUiSampleEbkButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned view is detached and the caller
    // adds it to a hierarchy.
    return ViewDataBinding.<FragmentUiSampleEbkButtonBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_button, null, false, component);
  }

  public static FragmentUiSampleEbkButtonBinding bind(@NonNull View view) {
    // Wraps a view already inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUiSampleEbkButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id. A view inflated from another
    // layout would not yield this binding type, so the cast would fail.
    return (FragmentUiSampleEbkButtonBinding)bind(component, view, R.layout.fragment_ui_sample_ebk_button);
  }
}
