/*
 * Declares the typed handle to the wizard campaign layout: one final reference per exposed view,
 * the bindable WizardCampaignData variable, and static factories. The factories either inflate the
 * layout or attach to an already inflated view. Callers get an instance through inflate or bind,
 * then pass in the campaign data through setWizardCampaignData, which the concrete subclass
 * implements.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.campaigns.WizardCampaignsViewModel;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;

public abstract class FragmentWizardCampaignBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout allDoneLayout;

  @NonNull
  public final TextView allDoneText;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final FrameLayout campaignArea;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EbkButton finishAndGo;

  @NonNull
  public final LinearLayout fragmentWizardCampaign;

  @NonNull
  public final LottieAnimationView iconLayout;

  @NonNull
  public final EbkProgressTrackerView progressTracker;

  @NonNull
  public final LinearLayout welcomeLayout;

  @NonNull
  public final TextView welcomeMessage;

  @NonNull
  public final TextView welcomeTitle;

  @Bindable
  protected WizardCampaignsViewModel.WizardCampaignData mWizardCampaignData;

  /**
   * Receives views the subclass has already located. _localFieldCount sizes the array of observed
   * fields that ViewDataBinding keeps.
   */
  protected FragmentWizardCampaignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout allDoneLayout, TextView allDoneText, LinearLayout buttonsLayout,
      FrameLayout campaignArea, LinearLayout contentLayout, EbkButton finishAndGo,
      LinearLayout fragmentWizardCampaign, LottieAnimationView iconLayout,
      EbkProgressTrackerView progressTracker, LinearLayout welcomeLayout, TextView welcomeMessage,
      TextView welcomeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allDoneLayout = allDoneLayout;
    this.allDoneText = allDoneText;
    this.buttonsLayout = buttonsLayout;
    this.campaignArea = campaignArea;
    this.contentLayout = contentLayout;
    this.finishAndGo = finishAndGo;
    this.fragmentWizardCampaign = fragmentWizardCampaign;
    this.iconLayout = iconLayout;
    this.progressTracker = progressTracker;
    this.welcomeLayout = welcomeLayout;
    this.welcomeMessage = welcomeMessage;
    this.welcomeTitle = welcomeTitle;
  }

  /**
   * FragmentWizardCampaignBindingImpl stores the value, marks it dirty and schedules a rebind, so
   * views change on the next binding pass rather than during this call.
   */
  public abstract void setWizardCampaignData(@Nullable WizardCampaignsViewModel.WizardCampaignData wizardCampaignData);

  @Nullable
  public WizardCampaignsViewModel.WizardCampaignData getWizardCampaignData() {
    return mWizardCampaignData;
  }

  @NonNull
  public static FragmentWizardCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWizardCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates fragment_wizard_campaign and builds the binding for it, cast to
    // this type.
    return ViewDataBinding.<FragmentWizardCampaignBinding>inflateInternal(inflater, R.layout.fragment_wizard_campaign, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentWizardCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWizardCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and attachToRoot false, the caller must add getRoot() to a view hierarchy
    // itself.
    return ViewDataBinding.<FragmentWizardCampaignBinding>inflateInternal(inflater, R.layout.fragment_wizard_campaign, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentWizardCampaignBinding bind(@NonNull View view) {
    // Binds to an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWizardCampaignBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Expects view to be the root of a fragment_wizard_campaign layout, and the base result is
    // cast to this type.
    return (FragmentWizardCampaignBinding)bind(bindingComponent, view, R.layout.fragment_wizard_campaign);
  }
}
