/*
 * Gives typed access to the six views of the onboarding "almost there" screen: a container, an
 * icon, title and message text views, a campaign frame and a button. inflate and bind resolve
 * against R.layout.fragment_onboarding_almost_there, and the component-less overloads forward the
 * default binding component. There are no bound variables, so callers set text, images and click
 * handling on these views directly.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitonboardingui.R;

public abstract class FragmentOnboardingAlmostThereBinding extends ViewDataBinding {
  @NonNull
  public static FragmentOnboardingAlmostThereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentOnboardingAlmostThereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the new view to root only when attachToRoot is true, and returns its binding either
    // way.
    return ViewDataBinding.<FragmentOnboardingAlmostThereBinding>inflateInternal(inflater, R.layout.fragment_onboarding_almost_there, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentOnboardingAlmostThereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentOnboardingAlmostThereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The screen is created detached, without parent layout params.
    return ViewDataBinding.<FragmentOnboardingAlmostThereBinding>inflateInternal(inflater, R.layout.fragment_onboarding_almost_there, null, false, component);
  }
  public static FragmentOnboardingAlmostThereBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentOnboardingAlmostThereBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast fails if the view is not the root of fragment_onboarding_almost_there.
    return (FragmentOnboardingAlmostThereBinding)bind(component, view, R.layout.fragment_onboarding_almost_there);
  }
  @NonNull
  public final EbkButton almostThereButton;
  /**
   * A static image view here, unlike the animation view on the completion screen.
   */
  @NonNull
  public final AppCompatImageView almostThereIcon;
  @NonNull
  public final TextView almostThereMessage;
  @NonNull
  public final TextView almostThereTitle;
  @NonNull
  public final FrameLayout campaignArea;
  @NonNull
  public final LinearLayout onboardingAlmostThereLl;

  /**
   * The final fields are filled once from the views the subclass looked up.
   */
  protected FragmentOnboardingAlmostThereBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkButton almostThereButton, AppCompatImageView almostThereIcon,
      TextView almostThereMessage, TextView almostThereTitle, FrameLayout campaignArea,
      LinearLayout onboardingAlmostThereLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.almostThereButton = almostThereButton;
    this.almostThereIcon = almostThereIcon;
    this.almostThereMessage = almostThereMessage;
    this.almostThereTitle = almostThereTitle;
    this.campaignArea = campaignArea;
    this.onboardingAlmostThereLl = onboardingAlmostThereLl;
  }
}
