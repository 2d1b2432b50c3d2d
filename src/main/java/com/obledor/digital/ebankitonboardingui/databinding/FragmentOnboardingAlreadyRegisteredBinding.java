/*
 * Gives typed access to the views of the fragment_onboarding_already_registered layout. The static
 * inflate and bind methods each end in a ViewDataBinding helper that receives this layout id and a
 * binding component. The subclass locates the views and passes them to the constructor, which
 * keeps them in public final fields. The layout declares no bindable variables, so callers only
 * read these fields; the overloads without a component fill in DataBindingUtil's default one.
 */
package com.obledor.digital.ebankitonboardingui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitonboardingui.R;

public abstract class FragmentOnboardingAlreadyRegisteredBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout alreadyRegisteredLl;

  @NonNull
  public final EbkButton button;

  @NonNull
  public final LottieAnimationView errorIcon;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final View hiddenView;

  /**
   * Receives views already found in the inflated hierarchy and keeps them for the life of the
   * binding; _localFieldCount goes to ViewDataBinding as the number of observed local fields,
   * which the subclass passes as 0.
   */
  protected FragmentOnboardingAlreadyRegisteredBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout alreadyRegisteredLl, EbkButton button,
      LottieAnimationView errorIcon, TextView errorMessage, TextView errorTitle, View hiddenView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alreadyRegisteredLl = alreadyRegisteredLl;
    this.button = button;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
    this.hiddenView = hiddenView;
  }

  /**
   * With attachToRoot true the new hierarchy is added to root; with false, root only supplies
   * layout parameters and the caller adds the returned view.
   */
  @NonNull
  public static FragmentOnboardingAlreadyRegisteredBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingAlreadyRegisteredBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingAlreadyRegisteredBinding>inflateInternal(inflater, R.layout.fragment_onboarding_already_registered, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the returned root view is detached and has no
   * parent layout parameters.
   */
  @NonNull
  public static FragmentOnboardingAlreadyRegisteredBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingAlreadyRegisteredBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingAlreadyRegisteredBinding>inflateInternal(inflater, R.layout.fragment_onboarding_already_registered, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout's hierarchy instead of inflating a new one, using
   * the default component.
   */
  public static FragmentOnboardingAlreadyRegisteredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingAlreadyRegisteredBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOnboardingAlreadyRegisteredBinding)bind(component, view, R.layout.fragment_onboarding_already_registered);
  }
}
