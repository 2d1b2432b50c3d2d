/*
 * Gives typed access to the six views of the onboarding completion screen: a container layout, an
 * animation view, title and subtitle text views, a campaign frame and a button. inflate and bind
 * resolve against R.layout.fragment_onboarding_all_set, and the component-less overloads pass the
 * default component. The binding declares no variables, so the screen fills and wires these views
 * directly.
 */
package com.obledor.digital.ebankitonboardingui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitonboardingui.R;

public abstract class FragmentOnboardingAllSetBinding extends ViewDataBinding {
  @NonNull
  public static FragmentOnboardingAllSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and otherwise matches the deprecated four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentOnboardingAllSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true, and returns the binding for the inflated
    // screen.
    return ViewDataBinding.<FragmentOnboardingAllSetBinding>inflateInternal(inflater, R.layout.fragment_onboarding_all_set, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentOnboardingAllSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentOnboardingAllSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The screen is inflated detached, with no parent layout params, so the caller adds it to a
    // container itself.
    return ViewDataBinding.<FragmentOnboardingAllSetBinding>inflateInternal(inflater, R.layout.fragment_onboarding_all_set, null, false, component);
  }
  public static FragmentOnboardingAllSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentOnboardingAllSetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fails the cast unless the view is the root of fragment_onboarding_all_set.
    return (FragmentOnboardingAllSetBinding)bind(component, view, R.layout.fragment_onboarding_all_set);
  }
  @NonNull
  public final FrameLayout campaignArea;
  @NonNull
  public final EbkButton conclusionButton;
  /**
   * A LottieAnimationView, so the icon can play an animation instead of showing a fixed image.
   */
  @NonNull
  public final LottieAnimationView conclusionIcon;
  @NonNull
  public final LinearLayout onboardingAllSetLl;
  @NonNull
  public final TextView onboardingAllSetSubtitleMessage;
  @NonNull
  public final TextView onboardingAllSetTitleMessage;

  /**
   * The six final view fields are assigned once from the views the subclass found by id.
   */
  protected FragmentOnboardingAllSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout campaignArea, EbkButton conclusionButton,
      LottieAnimationView conclusionIcon, LinearLayout onboardingAllSetLl,
      TextView onboardingAllSetSubtitleMessage, TextView onboardingAllSetTitleMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.campaignArea = campaignArea;
    this.conclusionButton = conclusionButton;
    this.conclusionIcon = conclusionIcon;
    this.onboardingAllSetLl = onboardingAllSetLl;
    this.onboardingAllSetSubtitleMessage = onboardingAllSetSubtitleMessage;
    this.onboardingAllSetTitleMessage = onboardingAllSetTitleMessage;
  }
}
