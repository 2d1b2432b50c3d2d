/*
 * Declares the typed view references for the radio button group sample screen and the static ways
 * to obtain them. Each of the four samples (vertical, horizontal, disabled, right) contributes a
 * group, a sample label, a label above its snippet, a snippet container and the snippet text, all
 * assigned once in the constructor. The inflate overloads inflate
 * R.layout.fragment_ui_sample_ebk_radio_button_group, while bind attaches to a view that is
 * already inflated. The overloads without a component pass DataBindingUtil's default component.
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

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioButtonGroup;
import com.obledor.digital.ebankituisamples.R;

public abstract class FragmentUiSampleEbkRadioButtonGroupBinding extends ViewDataBinding {
  /**
   * Disabled sample fields: the group, then its Kotlin snippet container and text, the label above
   * the snippet, and the sample label.
   */
  @NonNull
  public final EbkRadioButtonGroup disabledRadioGroup;

  @NonNull
  public final ConstraintLayout disabledRadioGroupCodeSnippetKotlinCl;

  @NonNull
  public final TextView disabledRadioGroupCodeSnippetKotlinTv;

  @NonNull
  public final TextView disabledRadioGroupInKotlinLabelTv;

  @NonNull
  public final TextView disabledRadioGroupSampleLabelTv;

  /**
   * Horizontal sample fields, whose snippet container and text are named for XML rather than
   * Kotlin.
   */
  @NonNull
  public final EbkRadioButtonGroup horizontalRadioGroup;

  @NonNull
  public final ConstraintLayout horizontalRadioGroupCodeSnippetXmlCl;

  @NonNull
  public final TextView horizontalRadioGroupCodeSnippetXmlTv;

  @NonNull
  public final TextView horizontalRadioGroupInXmlLabelTv;

  @NonNull
  public final TextView horizontalRadioGroupSampleLabelTv;

  /**
   * Right-hand sample fields, in the same order as the disabled group.
   */
  @NonNull
  public final EbkRadioButtonGroup rightRadioGroup;

  @NonNull
  public final ConstraintLayout rightRadioGroupCodeSnippetKotlinCl;

  @NonNull
  public final TextView rightRadioGroupCodeSnippetKotlinTv;

  @NonNull
  public final TextView rightRadioGroupInKotlinLabelTv;

  @NonNull
  public final TextView rightRadioGroupSampleLabelTv;

  /**
   * Vertical sample fields; in the layout these take the first five id slots.
   */
  @NonNull
  public final EbkRadioButtonGroup verticalRadioGroup;

  @NonNull
  public final ConstraintLayout verticalRadioGroupCodeSnippetXmlCl;

  @NonNull
  public final TextView verticalRadioGroupCodeSnippetXmlTv;

  @NonNull
  public final TextView verticalRadioGroupInXmlLabelTv;

  @NonNull
  public final TextView verticalRadioGroupSampleLabelTv;

  /**
   * Subclasses must pass the views in this exact parameter order, which sorts by field name rather
   * than by layout position. Swapping two views of the same type still compiles, but the fields
   * then point at the wrong views.
   */
  protected FragmentUiSampleEbkRadioButtonGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkRadioButtonGroup disabledRadioGroup,
      ConstraintLayout disabledRadioGroupCodeSnippetKotlinCl,
      TextView disabledRadioGroupCodeSnippetKotlinTv, TextView disabledRadioGroupInKotlinLabelTv,
      TextView disabledRadioGroupSampleLabelTv, EbkRadioButtonGroup horizontalRadioGroup,
      ConstraintLayout horizontalRadioGroupCodeSnippetXmlCl,
      TextView horizontalRadioGroupCodeSnippetXmlTv, TextView horizontalRadioGroupInXmlLabelTv,
      TextView horizontalRadioGroupSampleLabelTv, EbkRadioButtonGroup rightRadioGroup,
      ConstraintLayout rightRadioGroupCodeSnippetKotlinCl,
      TextView rightRadioGroupCodeSnippetKotlinTv, TextView rightRadioGroupInKotlinLabelTv,
      TextView rightRadioGroupSampleLabelTv, EbkRadioButtonGroup verticalRadioGroup,
      ConstraintLayout verticalRadioGroupCodeSnippetXmlCl,
      TextView verticalRadioGroupCodeSnippetXmlTv, TextView verticalRadioGroupInXmlLabelTv,
      TextView verticalRadioGroupSampleLabelTv) {
    // The local field count sets up the base class's tracking of observable fields before the view
    // references are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.disabledRadioGroup = disabledRadioGroup;
    this.disabledRadioGroupCodeSnippetKotlinCl = disabledRadioGroupCodeSnippetKotlinCl;
    this.disabledRadioGroupCodeSnippetKotlinTv = disabledRadioGroupCodeSnippetKotlinTv;
    this.disabledRadioGroupInKotlinLabelTv = disabledRadioGroupInKotlinLabelTv;
    this.disabledRadioGroupSampleLabelTv = disabledRadioGroupSampleLabelTv;
    this.horizontalRadioGroup = horizontalRadioGroup;
    this.horizontalRadioGroupCodeSnippetXmlCl = horizontalRadioGroupCodeSnippetXmlCl;
    this.horizontalRadioGroupCodeSnippetXmlTv = horizontalRadioGroupCodeSnippetXmlTv;
    this.horizontalRadioGroupInXmlLabelTv = horizontalRadioGroupInXmlLabelTv;
    this.horizontalRadioGroupSampleLabelTv = horizontalRadioGroupSampleLabelTv;
    this.rightRadioGroup = rightRadioGroup;
    this.rightRadioGroupCodeSnippetKotlinCl = rightRadioGroupCodeSnippetKotlinCl;
    this.rightRadioGroupCodeSnippetKotlinTv = rightRadioGroupCodeSnippetKotlinTv;
    this.rightRadioGroupInKotlinLabelTv = rightRadioGroupInKotlinLabelTv;
    this.rightRadioGroupSampleLabelTv = rightRadioGroupSampleLabelTv;
    this.verticalRadioGroup = verticalRadioGroup;
    this.verticalRadioGroupCodeSnippetXmlCl = verticalRadioGroupCodeSnippetXmlCl;
    this.verticalRadioGroupCodeSnippetXmlTv = verticalRadioGroupCodeSnippetXmlTv;
    this.verticalRadioGroupInXmlLabelTv = verticalRadioGroupInXmlLabelTv;
    this.verticalRadioGroupSampleLabelTv = verticalRadioGroupSampleLabelTv;
  }

  /**
   * Inflates under an optional parent; when attachToRoot is true, the new view is added to root.
   */
  @NonNull
  public static FragmentUiSampleEbkRadioButtonGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Component variant: the component, null or not, is forwarded unchanged to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FragmentUiSampleEbkRadioButtonGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUiSampleEbkRadioButtonGroupBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_radio_button_group, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout params apply until the caller attaches the
   * view.
   */
  @NonNull
  public static FragmentUiSampleEbkRadioButtonGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUiSampleEbkRadioButtonGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and a false attachToRoot mean the view is created detached.
    return ViewDataBinding.<FragmentUiSampleEbkRadioButtonGroupBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_radio_button_group, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one.
   */
  @NonNull
  public static FragmentUiSampleEbkRadioButtonGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUiSampleEbkRadioButtonGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the radio button group layout; the layout id is
    // passed so that the matching binding class is chosen.
    return (FragmentUiSampleEbkRadioButtonGroupBinding)bind(component, view, R.layout.fragment_ui_sample_ebk_radio_button_group);
  }
}
