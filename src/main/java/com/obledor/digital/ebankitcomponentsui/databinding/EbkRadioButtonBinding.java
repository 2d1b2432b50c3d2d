/*
 * Declares typed handles for the five views of the ebk_radio_button layout (a radio button, a
 * ViewFlipper, two description TextViews and the LinearLayout at the root) plus the static inflate
 * and bind entry points. Every overload ends in ViewDataBinding with R.layout.ebk_radio_button,
 * and the default-component variants only add DataBindingUtil.getDefaultComponent(). The concrete
 * subclass passes the views it finds through the protected constructor.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;

public abstract class EbkRadioButtonBinding extends ViewDataBinding {
  @NonNull
  public final ViewFlipper descriptionTextViewFlipper;

  @NonNull
  public final LinearLayout layoutToChangeOrientation;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView radioButtonRTLDescription;

  @NonNull
  public final TextView radioButtonVerticalDescription;

  /**
   * Arguments are assigned in declaration order, so the subclass must pass them in that order; two
   * of them are TextViews, and swapping those would still compile.
   */
  protected EbkRadioButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewFlipper descriptionTextViewFlipper, LinearLayout layoutToChangeOrientation,
      RadioButton radioButton, TextView radioButtonRTLDescription,
      TextView radioButtonVerticalDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTextViewFlipper = descriptionTextViewFlipper;
    this.layoutToChangeOrientation = layoutToChangeOrientation;
    this.radioButton = radioButton;
    this.radioButtonRTLDescription = radioButtonRTLDescription;
    this.radioButtonVerticalDescription = radioButtonVerticalDescription;
  }

  @NonNull
  public static EbkRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This version has been deprecated in favor of
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static EbkRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the tree is added to root; otherwise a non-null root only lends
    // its layout params, and a null root lends none.
    return ViewDataBinding.<EbkRadioButtonBinding>inflateInternal(inflater, R.layout.ebk_radio_button, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EbkRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This version has been deprecated in favor of
   * {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static EbkRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach: the returned root has no layout params until it is added to a
    // container.
    return ViewDataBinding.<EbkRadioButtonBinding>inflateInternal(inflater, R.layout.ebk_radio_button, null, false, bindingComponent);
  }

  public static EbkRadioButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This version has been deprecated in favor of
   * {@link #bind(View)}
   */
  @Deprecated
  public static EbkRadioButtonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view should be this layout's root; the binding returned for it is cast to this type.
    return (EbkRadioButtonBinding)bind(bindingComponent, view, R.layout.ebk_radio_button);
  }
}
