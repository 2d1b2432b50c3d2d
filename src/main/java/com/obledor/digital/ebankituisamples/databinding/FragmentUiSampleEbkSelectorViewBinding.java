/*
 * Gives typed, final access to the views of the selector sample screen: seven selector views in
 * different setups, plus the label, text and container views of their code snippets. The default,
 * with-icon and disabled examples each have an XML and a Kotlin snippet group of three views,
 * while the with-output example has only a Kotlin group. The default example's XML text view is
 * the field without a prefix, codeSnippetXmlTv. Static inflate and bind methods hand the layout
 * resource to the data binding library, which builds a concrete subclass that passes each found
 * view to the protected constructor.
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

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView;
import com.obledor.digital.ebankituisamples.R;

@SuppressWarnings("unchecked")
public abstract class FragmentUiSampleEbkSelectorViewBinding extends ViewDataBinding {
  /**
   * The six default-example snippet views begin here; the fields are declared in alphabetical
   * order, and the constructor parameters follow that same order.
   */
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

  /**
   * The six snippet views of the disabled example; disabledSelectorWithOutput sits among them only
   * because of the alphabetical ordering.
   */
  @NonNull
  public final ConstraintLayout disabledCodeSnippetKotlinCl;

  @NonNull
  public final TextView disabledCodeSnippetKotlinTv;

  @NonNull
  public final ConstraintLayout disabledCodeSnippetXmlCl;

  @NonNull
  public final TextView disabledCodeSnippetXmlTv;

  /**
   * The seven selector fields are the components the screen demonstrates; all the other fields are
   * snippet labels, text views or their ConstraintLayout containers.
   */
  @NonNull
  public final EbkSelectorView disabledSelectorWithOutput;

  @NonNull
  public final TextView disabledSnippetKotlinLabelTv;

  @NonNull
  public final TextView disabledSnippetXmlLabelTv;

  /**
   * The three selectors that show helper text, error text, or both, which have no snippet views of
   * their own.
   */
  @NonNull
  public final EbkSelectorView ebkSelectorError;

  @NonNull
  public final EbkSelectorView ebkSelectorHelper;

  @NonNull
  public final EbkSelectorView ebkSelectorHelperAndError;

  @NonNull
  public final EbkSelectorView enabledSelectorWithDefaultValue;

  @NonNull
  public final EbkSelectorView selectorWithIconStart;

  @NonNull
  public final EbkSelectorView selectorWithLongOutput;

  /**
   * The six snippet views of the with-icon example, an XML and a Kotlin group matching
   * selectorWithIconStart.
   */
  @NonNull
  public final ConstraintLayout withIconCodeSnippetKotlinCl;

  @NonNull
  public final TextView withIconCodeSnippetKotlinTv;

  @NonNull
  public final ConstraintLayout withIconCodeSnippetXmlCl;

  @NonNull
  public final TextView withIconCodeSnippetXmlTv;

  @NonNull
  public final TextView withIconSnippetKotlinLabelTv;

  @NonNull
  public final TextView withIconSnippetXmlLabelTv;

  /**
   * The with-output example has only these three Kotlin snippet views, so there are no XML fields
   * for it.
   */
  @NonNull
  public final ConstraintLayout withOutputCodeSnippetKotlinCl;

  @NonNull
  public final TextView withOutputCodeSnippetKotlinTv;

  @NonNull
  public final TextView withOutputSnippetKotlinLabelTv;

  /**
   * Only subclasses call this. The 28 view parameters follow the alphabetical field order and each
   * is stored unchanged in the field of the same name; _localFieldCount tells ViewDataBinding how
   * many observable fields to track.
   */
  protected FragmentUiSampleEbkSelectorViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView codeSnippetXmlTv, ConstraintLayout defaultCodeSnippetKotlinCl,
      TextView defaultCodeSnippetKotlinTv, ConstraintLayout defaultCodeSnippetXmlCl,
      TextView defaultSnippetKotlinLabelTv, TextView defaultSnippetXmlLabelTv,
      ConstraintLayout disabledCodeSnippetKotlinCl, TextView disabledCodeSnippetKotlinTv,
      ConstraintLayout disabledCodeSnippetXmlCl, TextView disabledCodeSnippetXmlTv,
      EbkSelectorView disabledSelectorWithOutput, TextView disabledSnippetKotlinLabelTv,
      TextView disabledSnippetXmlLabelTv, EbkSelectorView ebkSelectorError,
      EbkSelectorView ebkSelectorHelper, EbkSelectorView ebkSelectorHelperAndError,
      EbkSelectorView enabledSelectorWithDefaultValue, EbkSelectorView selectorWithIconStart,
      EbkSelectorView selectorWithLongOutput, ConstraintLayout withIconCodeSnippetKotlinCl,
      TextView withIconCodeSnippetKotlinTv, ConstraintLayout withIconCodeSnippetXmlCl,
      TextView withIconCodeSnippetXmlTv, TextView withIconSnippetKotlinLabelTv,
      TextView withIconSnippetXmlLabelTv, ConstraintLayout withOutputCodeSnippetKotlinCl,
      TextView withOutputCodeSnippetKotlinTv, TextView withOutputSnippetKotlinLabelTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeSnippetXmlTv = codeSnippetXmlTv;
    this.defaultCodeSnippetKotlinCl = defaultCodeSnippetKotlinCl;
    this.defaultCodeSnippetKotlinTv = defaultCodeSnippetKotlinTv;
    this.defaultCodeSnippetXmlCl = defaultCodeSnippetXmlCl;
    this.defaultSnippetKotlinLabelTv = defaultSnippetKotlinLabelTv;
    this.defaultSnippetXmlLabelTv = defaultSnippetXmlLabelTv;
    this.disabledCodeSnippetKotlinCl = disabledCodeSnippetKotlinCl;
    this.disabledCodeSnippetKotlinTv = disabledCodeSnippetKotlinTv;
    this.disabledCodeSnippetXmlCl = disabledCodeSnippetXmlCl;
    this.disabledCodeSnippetXmlTv = disabledCodeSnippetXmlTv;
    this.disabledSelectorWithOutput = disabledSelectorWithOutput;
    this.disabledSnippetKotlinLabelTv = disabledSnippetKotlinLabelTv;
    this.disabledSnippetXmlLabelTv = disabledSnippetXmlLabelTv;
    this.ebkSelectorError = ebkSelectorError;
    this.ebkSelectorHelper = ebkSelectorHelper;
    this.ebkSelectorHelperAndError = ebkSelectorHelperAndError;
    this.enabledSelectorWithDefaultValue = enabledSelectorWithDefaultValue;
    this.selectorWithIconStart = selectorWithIconStart;
    this.selectorWithLongOutput = selectorWithLongOutput;
    this.withIconCodeSnippetKotlinCl = withIconCodeSnippetKotlinCl;
    this.withIconCodeSnippetKotlinTv = withIconCodeSnippetKotlinTv;
    this.withIconCodeSnippetXmlCl = withIconCodeSnippetXmlCl;
    this.withIconCodeSnippetXmlTv = withIconCodeSnippetXmlTv;
    this.withIconSnippetKotlinLabelTv = withIconSnippetKotlinLabelTv;
    this.withIconSnippetXmlLabelTv = withIconSnippetXmlLabelTv;
    this.withOutputCodeSnippetKotlinCl = withOutputCodeSnippetKotlinCl;
    this.withOutputCodeSnippetKotlinTv = withOutputCodeSnippetKotlinTv;
    this.withOutputSnippetKotlinLabelTv = withOutputSnippetKotlinLabelTv;
  }

  /**
   * Supplies DataBindingUtil.getDefaultComponent() to the four-argument overload. root may be
   * null; with attachToRoot false it only provides layout parameters, and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static FragmentUiSampleEbkSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentUiSampleEbkSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the selector sample layout and returns the binding for its root,
    // typed by the explicit type argument.
    return ViewDataBinding.<FragmentUiSampleEbkSelectorViewBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_selector_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUiSampleEbkSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout root gets no parent layout parameters and is returned
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentUiSampleEbkSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes the parent to null and attachment to false, then takes the same inflateInternal path
    // as the parent-aware overload.
    return ViewDataBinding.<FragmentUiSampleEbkSelectorViewBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_selector_view, null, false, component);
  }

  /**
   * Binds an already inflated view, which must be the root of this layout, with the same default
   * component that inflate uses.
   */
  @NonNull
  public static FragmentUiSampleEbkSelectorViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentUiSampleEbkSelectorViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass bind returns a general ViewDataBinding; the cast holds only if the selector
    // layout id resolves to a binding of this type.
    return (FragmentUiSampleEbkSelectorViewBinding)bind(component, view, R.layout.fragment_ui_sample_ebk_selector_view);
  }
}
