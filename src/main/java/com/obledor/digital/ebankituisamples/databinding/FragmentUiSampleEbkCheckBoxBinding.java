/*
 * Exposes typed, final references to the views of the check box sample layout, so a screen can
 * reach each EbkCheckBox and the text views around it without looking them up by id. The static
 * inflate overloads build the view tree from R.layout.fragment_ui_sample_ebk_check_box. The bind
 * overloads wrap a tree that already exists. Both go through ViewDataBinding, which returns the
 * concrete binding for that layout and passes the views it finds into the protected constructor.
 * Each overload without a component argument supplies DataBindingUtil.getDefaultComponent() and
 * forwards to its deprecated counterpart.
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

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox.EbkCheckBox;
import com.obledor.digital.ebankituisamples.R;

public abstract class FragmentUiSampleEbkCheckBoxBinding extends ViewDataBinding {
  /**
   * Fields fall into seven groups by name prefix, each holding one EbkCheckBox, one
   * ConstraintLayout and three TextViews, which makes 35 views in all. Every field is final and is
   * assigned exactly once, in the constructor.
   */
  @NonNull
  public final EbkCheckBox checkboxDisable;

  @NonNull
  public final ConstraintLayout checkboxDisableCodeSnippetKotlinCl;

  @NonNull
  public final TextView checkboxDisableCodeSnippetKotlinTv;

  @NonNull
  public final TextView checkboxDisableInKotlinLabelTv;

  @NonNull
  public final TextView checkboxDisableSampleLabelTv;

  @NonNull
  public final EbkCheckBox checkboxIsChecked;

  @NonNull
  public final ConstraintLayout checkboxIsCheckedCodeSnippetKotlinCl;

  @NonNull
  public final TextView checkboxIsCheckedCodeSnippetKotlinTv;

  @NonNull
  public final TextView checkboxIsCheckedInKotlinLabelTv;

  @NonNull
  public final TextView checkboxIsCheckedSampleLabelTv;

  @NonNull
  public final EbkCheckBox checkboxWithDescription;

  /**
   * The views that accompany this box use the prefix checkboxWithDescriptionError, not
   * checkboxWithDescriptionAndError, so a search on the box's full name will not find them.
   */
  @NonNull
  public final EbkCheckBox checkboxWithDescriptionAndError;

  /**
   * The same naming applies here: the companion views use the prefix checkboxWithDescriptionHelp,
   * without "And".
   */
  @NonNull
  public final EbkCheckBox checkboxWithDescriptionAndHelp;

  @NonNull
  public final ConstraintLayout checkboxWithDescriptionCodeSnippetXmlCl;

  @NonNull
  public final TextView checkboxWithDescriptionCodeSnippetXmlTv;

  @NonNull
  public final ConstraintLayout checkboxWithDescriptionErrorCodeSnippetXmlCl;

  @NonNull
  public final TextView checkboxWithDescriptionErrorCodeSnippetXmlTv;

  @NonNull
  public final TextView checkboxWithDescriptionErrorInXmlLabelTv;

  @NonNull
  public final TextView checkboxWithDescriptionErrorSampleLabelTv;

  @NonNull
  public final ConstraintLayout checkboxWithDescriptionHelpCodeSnippetKotlinCl;

  @NonNull
  public final TextView checkboxWithDescriptionHelpCodeSnippetKotlinTv;

  @NonNull
  public final TextView checkboxWithDescriptionHelpInKotlinLabelTv;

  @NonNull
  public final TextView checkboxWithDescriptionHelpSampleLabelTv;

  @NonNull
  public final TextView checkboxWithDescriptionInXmlLabelTv;

  @NonNull
  public final TextView checkboxWithDescriptionSampleLabelTv;

  @NonNull
  public final EbkCheckBox checkboxWithLongText;

  @NonNull
  public final ConstraintLayout checkboxWithLongTextCodeSnippetKotlinCl;

  @NonNull
  public final TextView checkboxWithLongTextCodeSnippetKotlinTv;

  @NonNull
  public final TextView checkboxWithLongTextInKotlinLabelTv;

  @NonNull
  public final TextView checkboxWithLongTextSampleLabelTv;

  @NonNull
  public final EbkCheckBox checkboxWithoutDescription;

  @NonNull
  public final ConstraintLayout checkboxWithoutDescriptionCodeSnippetXmlCl;

  @NonNull
  public final TextView checkboxWithoutDescriptionCodeSnippetXmlTv;

  @NonNull
  public final TextView checkboxWithoutDescriptionInXmlLabelTv;

  @NonNull
  public final TextView checkboxWithoutDescriptionSampleLabelTv;

  /**
   * Parameters are sorted by field name, not by position in the layout. For example,
   * checkboxDisable comes first here but sits in slot 27 of the concrete binding's map. Many
   * parameters share the type TextView, ConstraintLayout or EbkCheckBox, so passing two of them in
   * swapped order still compiles and silently puts the wrong view in a field.
   */
  protected FragmentUiSampleEbkCheckBoxBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkCheckBox checkboxDisable, ConstraintLayout checkboxDisableCodeSnippetKotlinCl,
      TextView checkboxDisableCodeSnippetKotlinTv, TextView checkboxDisableInKotlinLabelTv,
      TextView checkboxDisableSampleLabelTv, EbkCheckBox checkboxIsChecked,
      ConstraintLayout checkboxIsCheckedCodeSnippetKotlinCl,
      TextView checkboxIsCheckedCodeSnippetKotlinTv, TextView checkboxIsCheckedInKotlinLabelTv,
      TextView checkboxIsCheckedSampleLabelTv, EbkCheckBox checkboxWithDescription,
      EbkCheckBox checkboxWithDescriptionAndError, EbkCheckBox checkboxWithDescriptionAndHelp,
      ConstraintLayout checkboxWithDescriptionCodeSnippetXmlCl,
      TextView checkboxWithDescriptionCodeSnippetXmlTv,
      ConstraintLayout checkboxWithDescriptionErrorCodeSnippetXmlCl,
      TextView checkboxWithDescriptionErrorCodeSnippetXmlTv,
      TextView checkboxWithDescriptionErrorInXmlLabelTv,
      TextView checkboxWithDescriptionErrorSampleLabelTv,
      ConstraintLayout checkboxWithDescriptionHelpCodeSnippetKotlinCl,
      TextView checkboxWithDescriptionHelpCodeSnippetKotlinTv,
      TextView checkboxWithDescriptionHelpInKotlinLabelTv,
      TextView checkboxWithDescriptionHelpSampleLabelTv,
      TextView checkboxWithDescriptionInXmlLabelTv, TextView checkboxWithDescriptionSampleLabelTv,
      EbkCheckBox checkboxWithLongText, ConstraintLayout checkboxWithLongTextCodeSnippetKotlinCl,
      TextView checkboxWithLongTextCodeSnippetKotlinTv,
      TextView checkboxWithLongTextInKotlinLabelTv,
      TextView checkboxWithLongTextSampleLabelTv,
      EbkCheckBox checkboxWithoutDescription,
      ConstraintLayout checkboxWithoutDescriptionCodeSnippetXmlCl,
      TextView checkboxWithoutDescriptionCodeSnippetXmlTv,
      TextView checkboxWithoutDescriptionInXmlLabelTv,
      TextView checkboxWithoutDescriptionSampleLabelTv) {
    // The base class receives the component, the root view and the number of observable local
    // fields it must track.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxDisable = checkboxDisable;
    this.checkboxDisableCodeSnippetKotlinCl = checkboxDisableCodeSnippetKotlinCl;
    this.checkboxDisableCodeSnippetKotlinTv = checkboxDisableCodeSnippetKotlinTv;
    this.checkboxDisableInKotlinLabelTv = checkboxDisableInKotlinLabelTv;
    this.checkboxDisableSampleLabelTv = checkboxDisableSampleLabelTv;
    this.checkboxIsChecked = checkboxIsChecked;
    this.checkboxIsCheckedCodeSnippetKotlinCl = checkboxIsCheckedCodeSnippetKotlinCl;
    this.checkboxIsCheckedCodeSnippetKotlinTv = checkboxIsCheckedCodeSnippetKotlinTv;
    this.checkboxIsCheckedInKotlinLabelTv = checkboxIsCheckedInKotlinLabelTv;
    this.checkboxIsCheckedSampleLabelTv = checkboxIsCheckedSampleLabelTv;
    this.checkboxWithDescription = checkboxWithDescription;
    this.checkboxWithDescriptionAndError = checkboxWithDescriptionAndError;
    this.checkboxWithDescriptionAndHelp = checkboxWithDescriptionAndHelp;
    this.checkboxWithDescriptionCodeSnippetXmlCl = checkboxWithDescriptionCodeSnippetXmlCl;
    this.checkboxWithDescriptionCodeSnippetXmlTv = checkboxWithDescriptionCodeSnippetXmlTv;
    this.checkboxWithDescriptionErrorCodeSnippetXmlCl = checkboxWithDescriptionErrorCodeSnippetXmlCl;
    this.checkboxWithDescriptionErrorCodeSnippetXmlTv = checkboxWithDescriptionErrorCodeSnippetXmlTv;
    this.checkboxWithDescriptionErrorInXmlLabelTv = checkboxWithDescriptionErrorInXmlLabelTv;
    this.checkboxWithDescriptionErrorSampleLabelTv = checkboxWithDescriptionErrorSampleLabelTv;
    this.checkboxWithDescriptionHelpCodeSnippetKotlinCl = checkboxWithDescriptionHelpCodeSnippetKotlinCl;
    this.checkboxWithDescriptionHelpCodeSnippetKotlinTv = checkboxWithDescriptionHelpCodeSnippetKotlinTv;
    this.checkboxWithDescriptionHelpInKotlinLabelTv = checkboxWithDescriptionHelpInKotlinLabelTv;
    this.checkboxWithDescriptionHelpSampleLabelTv = checkboxWithDescriptionHelpSampleLabelTv;
    this.checkboxWithDescriptionInXmlLabelTv = checkboxWithDescriptionInXmlLabelTv;
    this.checkboxWithDescriptionSampleLabelTv = checkboxWithDescriptionSampleLabelTv;
    this.checkboxWithLongText = checkboxWithLongText;
    this.checkboxWithLongTextCodeSnippetKotlinCl = checkboxWithLongTextCodeSnippetKotlinCl;
    this.checkboxWithLongTextCodeSnippetKotlinTv = checkboxWithLongTextCodeSnippetKotlinTv;
    this.checkboxWithLongTextInKotlinLabelTv = checkboxWithLongTextInKotlinLabelTv;
    this.checkboxWithLongTextSampleLabelTv = checkboxWithLongTextSampleLabelTv;
    this.checkboxWithoutDescription = checkboxWithoutDescription;
    this.checkboxWithoutDescriptionCodeSnippetXmlCl = checkboxWithoutDescriptionCodeSnippetXmlCl;
    this.checkboxWithoutDescriptionCodeSnippetXmlTv = checkboxWithoutDescriptionCodeSnippetXmlTv;
    this.checkboxWithoutDescriptionInXmlLabelTv = checkboxWithoutDescriptionInXmlLabelTv;
    this.checkboxWithoutDescriptionSampleLabelTv = checkboxWithoutDescriptionSampleLabelTv;
  }

  /**
   * As with LayoutInflater.inflate, the tree is added to root only when attachToRoot is true. A
   * null root gives a detached tree and makes attachToRoot irrelevant.
   */
  @NonNull
  public static FragmentUiSampleEbkCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the layout id, parent, attach flag and component to ViewDataBinding.inflateInternal,
   * which inflates the layout and returns its binding. The explicit type argument lets the result
   * come back without a cast.
   */
  @Deprecated
  @NonNull
  public static FragmentUiSampleEbkCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUiSampleEbkCheckBoxBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_check_box, root, attachToRoot, component);
  }

  /**
   * For callers with no parent view; the resulting tree is never attached to anything.
   */
  @NonNull
  public static FragmentUiSampleEbkCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attaching, so the returned binding's root has no parent.
   */
  @Deprecated
  @NonNull
  public static FragmentUiSampleEbkCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUiSampleEbkCheckBoxBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_check_box, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one. The lookup is
   * keyed by the layout id, so the view is expected to be that layout's root.
   */
  public static FragmentUiSampleEbkCheckBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUiSampleEbkCheckBoxBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, and this cast narrows it to the binding for this
    // layout id.
    return (FragmentUiSampleEbkCheckBoxBinding)bind(component, view, R.layout.fragment_ui_sample_ebk_check_box);
  }
}
