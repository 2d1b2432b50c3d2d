/*
 * Exposes sixty views of the fragment_ui_sample_ebk_progress_tracker layout as public final
 * fields, with static factories that inflate that layout or bind a view already inflated from it.
 * Twelve EbkProgressTrackerView fields come first. Then, for each of the same twelve sample names,
 * come a label TextView, a sample label TextView, a snippet ConstraintLayout and a snippet
 * TextView. Fields and constructor view parameters follow the same name-sorted order, so the k-th
 * view argument pairs with the k-th field. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which give the layout id to
 * ViewDataBinding.
 */
package com.obledor.digital.ebankituisamples.databinding;

import com.obledor.digital.ebankituisamples.R;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.Nullable;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.TextView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;

/**
 * Binding for fragment_ui_sample_ebk_progress_tracker: the views that its sample screen sets up.
 */
public abstract class FragmentUiSampleEbkProgressTrackerBinding extends ViewDataBinding {
  /**
   * Public final and non-null: it is assigned once from the first view argument of the
   * constructor, so callers can read it without a null check but cannot replace it.
   */
  @NonNull
  public final EbkProgressTrackerView ebkProgressTrackerCompleted;

  /**
   * Custom1 to Custom3 are view arguments 2, 3 and 4 because their digit suffixes sort in numeric
   * order; that holds only for single digits, since Custom10 would sort before Custom2.
   */
  @NonNull
  public final EbkProgressTrackerView ebkProgressTrackerCustom1;

  @NonNull
  public final EbkProgressTrackerView ebkProgressTrackerCustom2;

  @NonNull
  public final EbkProgressTrackerView ebkProgressTrackerCustom3;

  /**
   * Disable1 and Disable2 are view arguments 5 and 6 and Disabled is 7; their names differ only at
   * the end, so each must be kept with its own snippet group (29 to 32, 33 to 36 and 37 to 40).
   */
  @NonNull
  public final EbkProgressTrackerView ebkProgressTrackerDisable1;

  @NonNull
  public final EbkProgressTrackerView ebkProgressTrackerDisable2;

  @NonNull
  public final EbkProgressTrackerView ebkProgressTrackerDisabled;

  @NonNull
  public final EbkProgressTrackerView ebkProgressTrackerError;

  /**
   * FirstPage is argument 9, ahead of FirstPageActive at 10, because the shorter name is a prefix
   * of the longer one. Their snippet groups run the other way: FirstPageActive at 45 to 48 comes
   * before FirstPage at 49 to 52, since 'A' sorts before 'I' in FirstPageActiveInKotlin versus
   * FirstPageInKotlin.
   */
  @NonNull
  public final EbkProgressTrackerView ebkProgressTrackerFirstPage;

  @NonNull
  public final EbkProgressTrackerView ebkProgressTrackerFirstPageActive;

  @NonNull
  public final EbkProgressTrackerView ebkProgressTrackerSecondPage;

  @NonNull
  public final EbkProgressTrackerView ebkProgressTrackerThirdPage;

  /**
   * From here on, each sample has four fields in a fixed order: InKotlinLabelTv, SampleLabelTv,
   * SnippetCodeCl, SnippetCodeTv. Completed's four are view arguments 13 to 16, right after the
   * twelve trackers.
   */
  @NonNull
  public final TextView progressTrackerCompletedInKotlinLabelTv;

  @NonNull
  public final TextView progressTrackerCompletedSampleLabelTv;

  /**
   * Typed as ConstraintLayout rather than View, so ConstraintLayout methods can be called on it
   * without a cast.
   */
  @NonNull
  public final ConstraintLayout progressTrackerCompletedSnippetCodeCl;

  /**
   * Neighbouring TextView arguments, such as this one and the sample label, share a type, so
   * passing them in the wrong order still compiles and puts each view under the other's field.
   */
  @NonNull
  public final TextView progressTrackerCompletedSnippetCodeTv;

  @NonNull
  public final TextView progressTrackerCustom1InKotlinLabelTv;

  @NonNull
  public final TextView progressTrackerCustom1SampleLabelTv;

  @NonNull
  public final ConstraintLayout progressTrackerCustom1SnippetCodeCl;

  @NonNull
  public final TextView progressTrackerCustom1SnippetCodeTv;

  @NonNull
  public final TextView progressTrackerCustom2InKotlinLabelTv;

  @NonNull
  public final TextView progressTrackerCustom2SampleLabelTv;

  @NonNull
  public final ConstraintLayout progressTrackerCustom2SnippetCodeCl;

  @NonNull
  public final TextView progressTrackerCustom2SnippetCodeTv;

  @NonNull
  public final TextView progressTrackerCustom3InKotlinLabelTv;

  @NonNull
  public final TextView progressTrackerCustom3SampleLabelTv;

  @NonNull
  public final ConstraintLayout progressTrackerCustom3SnippetCodeCl;

  @NonNull
  public final TextView progressTrackerCustom3SnippetCodeTv;

  @NonNull
  public final TextView progressTrackerDisable1InKotlinLabelTv;

  @NonNull
  public final TextView progressTrackerDisable1SampleLabelTv;

  @NonNull
  public final ConstraintLayout progressTrackerDisable1SnippetCodeCl;

  @NonNull
  public final TextView progressTrackerDisable1SnippetCodeTv;

  @NonNull
  public final TextView progressTrackerDisable2InKotlinLabelTv;

  @NonNull
  public final TextView progressTrackerDisable2SampleLabelTv;

  @NonNull
  public final ConstraintLayout progressTrackerDisable2SnippetCodeCl;

  @NonNull
  public final TextView progressTrackerDisable2SnippetCodeTv;

  /**
   * This is the one label named InXml instead of InKotlin, so code that builds these field names
   * from a pattern has to handle the Disabled group on its own.
   */
  @NonNull
  public final TextView progressTrackerDisabledInXmlLabelTv;

  @NonNull
  public final TextView progressTrackerDisabledSampleLabelTv;

  @NonNull
  public final ConstraintLayout progressTrackerDisabledSnippetCodeCl;

  @NonNull
  public final TextView progressTrackerDisabledSnippetCodeTv;

  /**
   * Error's tracker is argument 8 and its group is 41 to 44. In general, tracker n has its group
   * start at 13 + 4(n − 1): for Error, 13 + 28 = 41. This holds for every sample except FirstPage
   * and FirstPageActive, whose groups are swapped.
   */
  @NonNull
  public final TextView progressTrackerErrorInKotlinLabelTv;

  @NonNull
  public final TextView progressTrackerErrorSampleLabelTv;

  @NonNull
  public final ConstraintLayout progressTrackerErrorSnippetCodeCl;

  @NonNull
  public final TextView progressTrackerErrorSnippetCodeTv;

  @NonNull
  public final TextView progressTrackerFirstPageActiveInKotlinLabelTv;

  @NonNull
  public final TextView progressTrackerFirstPageActiveSampleLabelTv;

  @NonNull
  public final ConstraintLayout progressTrackerFirstPageActiveSnippetCodeCl;

  @NonNull
  public final TextView progressTrackerFirstPageActiveSnippetCodeTv;

  @NonNull
  public final TextView progressTrackerFirstPageInKotlinLabelTv;

  @NonNull
  public final TextView progressTrackerFirstPageSampleLabelTv;

  @NonNull
  public final ConstraintLayout progressTrackerFirstPageSnippetCodeCl;

  @NonNull
  public final TextView progressTrackerFirstPageSnippetCodeTv;

  @NonNull
  public final TextView progressTrackerSecondPageInKotlinLabelTv;

  @NonNull
  public final TextView progressTrackerSecondPageSampleLabelTv;

  @NonNull
  public final ConstraintLayout progressTrackerSecondPageSnippetCodeCl;

  @NonNull
  public final TextView progressTrackerSecondPageSnippetCodeTv;

  /**
   * ThirdPage's group is last, at arguments 57 to 60, which gives sixty view arguments after the
   * three base ones.
   */
  @NonNull
  public final TextView progressTrackerThirdPageInKotlinLabelTv;

  @NonNull
  public final TextView progressTrackerThirdPageSampleLabelTv;

  @NonNull
  public final ConstraintLayout progressTrackerThirdPageSnippetCodeCl;

  @NonNull
  public final TextView progressTrackerThirdPageSnippetCodeTv;

  /**
   * Takes the three ViewDataBinding arguments, then sixty views in the same order as the fields. A
   * new view field needs a parameter at its sorted place here and in the call that supplies the
   * views, or every later argument shifts onto the wrong field.
   */
  protected FragmentUiSampleEbkProgressTrackerBinding(Object _bindingComponent, View _root, int _localFieldCount, EbkProgressTrackerView ebkProgressTrackerCompleted, EbkProgressTrackerView ebkProgressTrackerCustom1, EbkProgressTrackerView ebkProgressTrackerCustom2, EbkProgressTrackerView ebkProgressTrackerCustom3, EbkProgressTrackerView ebkProgressTrackerDisable1, EbkProgressTrackerView ebkProgressTrackerDisable2, EbkProgressTrackerView ebkProgressTrackerDisabled, EbkProgressTrackerView ebkProgressTrackerError, EbkProgressTrackerView ebkProgressTrackerFirstPage, EbkProgressTrackerView ebkProgressTrackerFirstPageActive, EbkProgressTrackerView ebkProgressTrackerSecondPage, EbkProgressTrackerView ebkProgressTrackerThirdPage, TextView progressTrackerCompletedInKotlinLabelTv, TextView progressTrackerCompletedSampleLabelTv, ConstraintLayout progressTrackerCompletedSnippetCodeCl, TextView progressTrackerCompletedSnippetCodeTv, TextView progressTrackerCustom1InKotlinLabelTv, TextView progressTrackerCustom1SampleLabelTv, ConstraintLayout progressTrackerCustom1SnippetCodeCl, TextView progressTrackerCustom1SnippetCodeTv, TextView progressTrackerCustom2InKotlinLabelTv, TextView progressTrackerCustom2SampleLabelTv, ConstraintLayout progressTrackerCustom2SnippetCodeCl, TextView progressTrackerCustom2SnippetCodeTv, TextView progressTrackerCustom3InKotlinLabelTv, TextView progressTrackerCustom3SampleLabelTv, ConstraintLayout progressTrackerCustom3SnippetCodeCl, TextView progressTrackerCustom3SnippetCodeTv, TextView progressTrackerDisable1InKotlinLabelTv, TextView progressTrackerDisable1SampleLabelTv, ConstraintLayout progressTrackerDisable1SnippetCodeCl, TextView progressTrackerDisable1SnippetCodeTv, TextView progressTrackerDisable2InKotlinLabelTv, TextView progressTrackerDisable2SampleLabelTv, ConstraintLayout progressTrackerDisable2SnippetCodeCl, TextView progressTrackerDisable2SnippetCodeTv, TextView progressTrackerDisabledInXmlLabelTv, TextView progressTrackerDisabledSampleLabelTv, ConstraintLayout progressTrackerDisabledSnippetCodeCl, TextView progressTrackerDisabledSnippetCodeTv, TextView progressTrackerErrorInKotlinLabelTv, TextView progressTrackerErrorSampleLabelTv, ConstraintLayout progressTrackerErrorSnippetCodeCl, TextView progressTrackerErrorSnippetCodeTv, TextView progressTrackerFirstPageActiveInKotlinLabelTv, TextView progressTrackerFirstPageActiveSampleLabelTv, ConstraintLayout progressTrackerFirstPageActiveSnippetCodeCl, TextView progressTrackerFirstPageActiveSnippetCodeTv, TextView progressTrackerFirstPageInKotlinLabelTv, TextView progressTrackerFirstPageSampleLabelTv, ConstraintLayout progressTrackerFirstPageSnippetCodeCl, TextView progressTrackerFirstPageSnippetCodeTv, TextView progressTrackerSecondPageInKotlinLabelTv, TextView progressTrackerSecondPageSampleLabelTv, ConstraintLayout progressTrackerSecondPageSnippetCodeCl, TextView progressTrackerSecondPageSnippetCodeTv, TextView progressTrackerThirdPageInKotlinLabelTv, TextView progressTrackerThirdPageSampleLabelTv, ConstraintLayout progressTrackerThirdPageSnippetCodeCl, TextView progressTrackerThirdPageSnippetCodeTv) {
    // _localFieldCount tells ViewDataBinding how many observable fields this binding will watch.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field holds a reference to the view object in the inflated tree, so changes made
    // through the field show on screen.
    this.ebkProgressTrackerCompleted = ebkProgressTrackerCompleted;
    this.ebkProgressTrackerCustom1 = ebkProgressTrackerCustom1;
    this.ebkProgressTrackerCustom2 = ebkProgressTrackerCustom2;
    this.ebkProgressTrackerCustom3 = ebkProgressTrackerCustom3;
    this.ebkProgressTrackerDisable1 = ebkProgressTrackerDisable1;
    this.ebkProgressTrackerDisable2 = ebkProgressTrackerDisable2;
    this.ebkProgressTrackerDisabled = ebkProgressTrackerDisabled;
    this.ebkProgressTrackerError = ebkProgressTrackerError;
    this.ebkProgressTrackerFirstPage = ebkProgressTrackerFirstPage;
    this.ebkProgressTrackerFirstPageActive = ebkProgressTrackerFirstPageActive;
    this.ebkProgressTrackerSecondPage = ebkProgressTrackerSecondPage;
    this.ebkProgressTrackerThirdPage = ebkProgressTrackerThirdPage;
    this.progressTrackerCompletedInKotlinLabelTv = progressTrackerCompletedInKotlinLabelTv;
    this.progressTrackerCompletedSampleLabelTv = progressTrackerCompletedSampleLabelTv;
    this.progressTrackerCompletedSnippetCodeCl = progressTrackerCompletedSnippetCodeCl;
    this.progressTrackerCompletedSnippetCodeTv = progressTrackerCompletedSnippetCodeTv;
    this.progressTrackerCustom1InKotlinLabelTv = progressTrackerCustom1InKotlinLabelTv;
    this.progressTrackerCustom1SampleLabelTv = progressTrackerCustom1SampleLabelTv;
    this.progressTrackerCustom1SnippetCodeCl = progressTrackerCustom1SnippetCodeCl;
    this.progressTrackerCustom1SnippetCodeTv = progressTrackerCustom1SnippetCodeTv;
    this.progressTrackerCustom2InKotlinLabelTv = progressTrackerCustom2InKotlinLabelTv;
    this.progressTrackerCustom2SampleLabelTv = progressTrackerCustom2SampleLabelTv;
    this.progressTrackerCustom2SnippetCodeCl = progressTrackerCustom2SnippetCodeCl;
    this.progressTrackerCustom2SnippetCodeTv = progressTrackerCustom2SnippetCodeTv;
    this.progressTrackerCustom3InKotlinLabelTv = progressTrackerCustom3InKotlinLabelTv;
    this.progressTrackerCustom3SampleLabelTv = progressTrackerCustom3SampleLabelTv;
    this.progressTrackerCustom3SnippetCodeCl = progressTrackerCustom3SnippetCodeCl;
    this.progressTrackerCustom3SnippetCodeTv = progressTrackerCustom3SnippetCodeTv;
    this.progressTrackerDisable1InKotlinLabelTv = progressTrackerDisable1InKotlinLabelTv;
    this.progressTrackerDisable1SampleLabelTv = progressTrackerDisable1SampleLabelTv;
    this.progressTrackerDisable1SnippetCodeCl = progressTrackerDisable1SnippetCodeCl;
    this.progressTrackerDisable1SnippetCodeTv = progressTrackerDisable1SnippetCodeTv;
    this.progressTrackerDisable2InKotlinLabelTv = progressTrackerDisable2InKotlinLabelTv;
    this.progressTrackerDisable2SampleLabelTv = progressTrackerDisable2SampleLabelTv;
    this.progressTrackerDisable2SnippetCodeCl = progressTrackerDisable2SnippetCodeCl;
    this.progressTrackerDisable2SnippetCodeTv = progressTrackerDisable2SnippetCodeTv;
    this.progressTrackerDisabledInXmlLabelTv = progressTrackerDisabledInXmlLabelTv;
    this.progressTrackerDisabledSampleLabelTv = progressTrackerDisabledSampleLabelTv;
    this.progressTrackerDisabledSnippetCodeCl = progressTrackerDisabledSnippetCodeCl;
    this.progressTrackerDisabledSnippetCodeTv = progressTrackerDisabledSnippetCodeTv;
    this.progressTrackerErrorInKotlinLabelTv = progressTrackerErrorInKotlinLabelTv;
    this.progressTrackerErrorSampleLabelTv = progressTrackerErrorSampleLabelTv;
    this.progressTrackerErrorSnippetCodeCl = progressTrackerErrorSnippetCodeCl;
    this.progressTrackerErrorSnippetCodeTv = progressTrackerErrorSnippetCodeTv;
    this.progressTrackerFirstPageActiveInKotlinLabelTv = progressTrackerFirstPageActiveInKotlinLabelTv;
    this.progressTrackerFirstPageActiveSampleLabelTv = progressTrackerFirstPageActiveSampleLabelTv;
    this.progressTrackerFirstPageActiveSnippetCodeCl = progressTrackerFirstPageActiveSnippetCodeCl;
    this.progressTrackerFirstPageActiveSnippetCodeTv = progressTrackerFirstPageActiveSnippetCodeTv;
    this.progressTrackerFirstPageInKotlinLabelTv = progressTrackerFirstPageInKotlinLabelTv;
    this.progressTrackerFirstPageSampleLabelTv = progressTrackerFirstPageSampleLabelTv;
    this.progressTrackerFirstPageSnippetCodeCl = progressTrackerFirstPageSnippetCodeCl;
    this.progressTrackerFirstPageSnippetCodeTv = progressTrackerFirstPageSnippetCodeTv;
    this.progressTrackerSecondPageInKotlinLabelTv = progressTrackerSecondPageInKotlinLabelTv;
    this.progressTrackerSecondPageSampleLabelTv = progressTrackerSecondPageSampleLabelTv;
    this.progressTrackerSecondPageSnippetCodeCl = progressTrackerSecondPageSnippetCodeCl;
    this.progressTrackerSecondPageSnippetCodeTv = progressTrackerSecondPageSnippetCodeTv;
    this.progressTrackerThirdPageInKotlinLabelTv = progressTrackerThirdPageInKotlinLabelTv;
    this.progressTrackerThirdPageSampleLabelTv = progressTrackerThirdPageSampleLabelTv;
    this.progressTrackerThirdPageSnippetCodeCl = progressTrackerThirdPageSnippetCodeCl;
    this.progressTrackerThirdPageSnippetCodeTv = progressTrackerThirdPageSnippetCodeTv;
  }

  /**
   * Delegates to the four-argument overload with the default component. With attachToRoot true,
   * the inflated layout becomes a child of root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentUiSampleEbkProgressTrackerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static FragmentUiSampleEbkProgressTrackerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_ui_sample_ebk_progress_tracker and returns its
    // binding, typed through the explicit type argument.
    return ViewDataBinding.<FragmentUiSampleEbkProgressTrackerBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_progress_tracker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUiSampleEbkProgressTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUiSampleEbkProgressTrackerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller has to add getRoot() to a hierarchy, and no layout
    // parameters from a parent are applied at inflation.
    return ViewDataBinding.<FragmentUiSampleEbkProgressTrackerBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_progress_tracker, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, instead of inflating a new one.
   */
  public static FragmentUiSampleEbkProgressTrackerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUiSampleEbkProgressTrackerBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind picks the binding by layout id, and the cast narrows its
    // ViewDataBinding result to this class.
    return (FragmentUiSampleEbkProgressTrackerBinding)bind(component, view, R.layout.fragment_ui_sample_ebk_progress_tracker);
  }
}
