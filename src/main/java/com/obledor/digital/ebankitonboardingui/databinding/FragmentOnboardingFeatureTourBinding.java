/*
 * Gives typed access to the views of the fragment_onboarding_feature_tour layout: a ViewPager2, a
 * dot indicator, a start button and the main container. Each static inflate or bind call goes
 * through ViewDataBinding with this layout id, using DataBindingUtil's default component unless a
 * component is passed. The protected constructor receives the located views and keeps them in
 * public final fields. No bindable variables are declared, so the binding only holds references
 * and sets no view state.
 */
package com.obledor.digital.ebankitonboardingui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView;
import com.obledor.digital.ebankitonboardingui.R;

public abstract class FragmentOnboardingFeatureTourBinding extends ViewDataBinding {
  @NonNull
  public final EbkDotView featureTourIndicatorDots;

  @NonNull
  public final LinearLayout featureTourMainLayout;

  @NonNull
  public final ViewPager2 featureTourVp;

  @NonNull
  public final EbkButton startButton;

  /**
   * Each parameter has a distinct type, but assignment still follows parameter order, so callers
   * must pass the views in this sequence.
   */
  protected FragmentOnboardingFeatureTourBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkDotView featureTourIndicatorDots, LinearLayout featureTourMainLayout,
      ViewPager2 featureTourVp, EbkButton startButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featureTourIndicatorDots = featureTourIndicatorDots;
    this.featureTourMainLayout = featureTourMainLayout;
    this.featureTourVp = featureTourVp;
    this.startButton = startButton;
  }

  /**
   * attachToRoot decides whether the inflated hierarchy is added to root or only takes its layout
   * parameters from it.
   */
  @NonNull
  public static FragmentOnboardingFeatureTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingFeatureTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingFeatureTourBinding>inflateInternal(inflater, R.layout.fragment_onboarding_feature_tour, root, attachToRoot, component);
  }

  /**
   * Same as inflating with a null parent and attachToRoot false, using the default component.
   */
  @NonNull
  public static FragmentOnboardingFeatureTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingFeatureTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingFeatureTourBinding>inflateInternal(inflater, R.layout.fragment_onboarding_feature_tour, null, false, component);
  }

  /**
   * Reuses a hierarchy already inflated from this layout instead of creating one, and supplies the
   * default component.
   */
  public static FragmentOnboardingFeatureTourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingFeatureTourBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOnboardingFeatureTourBinding)bind(component, view, R.layout.fragment_onboarding_feature_tour);
  }
}
