/*
 * Exposes the views of the fragment_onboarding_consents layout plus one bindable value: the
 * consent whose contents decide what the accept and reject controls show. Callers inflate or bind
 * through the static factories, which route to ViewDataBinding with this layout id, and then call
 * setConsent. The subclass stores the consent in mConsent and schedules a rebind that updates the
 * views. getConsent reads back the same field, so it returns null until a consent has been set.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitonboardingui.R;
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents.OnBoardingConsentsViewModel;

public abstract class FragmentOnboardingConsentsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout consentButtonsLayout;

  @NonNull
  public final FrameLayout consentsArea;

  @NonNull
  public final LinearLayout consentsAreaLl;

  @NonNull
  public final EbkButton consentsButtonAccept;

  @NonNull
  public final TextView consentsButtonAcceptAdditionalText;

  @NonNull
  public final EbkButton consentsButtonReject;

  @NonNull
  public final TextView consentsButtonRejectAdditionalText;

  @NonNull
  public final LinearLayout consentsLayout;

  @NonNull
  public final LinearLayout consentsParentAreaLl;

  @NonNull
  public final TextView consentsTitle;

  @Bindable
  protected OnBoardingConsentsViewModel.ConsentFullBodyContent mConsent;

  /**
   * Fields are assigned by parameter position, and several parameters share a type (three
   * LinearLayouts, two EbkButtons, three TextViews), so passing them in the wrong order would
   * still compile but point fields at the wrong views.
   */
  protected FragmentOnboardingConsentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout consentButtonsLayout, FrameLayout consentsArea,
      LinearLayout consentsAreaLl, EbkButton consentsButtonAccept,
      TextView consentsButtonAcceptAdditionalText, EbkButton consentsButtonReject,
      TextView consentsButtonRejectAdditionalText, LinearLayout consentsLayout,
      LinearLayout consentsParentAreaLl, TextView consentsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consentButtonsLayout = consentButtonsLayout;
    this.consentsArea = consentsArea;
    this.consentsAreaLl = consentsAreaLl;
    this.consentsButtonAccept = consentsButtonAccept;
    this.consentsButtonAcceptAdditionalText = consentsButtonAcceptAdditionalText;
    this.consentsButtonReject = consentsButtonReject;
    this.consentsButtonRejectAdditionalText = consentsButtonRejectAdditionalText;
    this.consentsLayout = consentsLayout;
    this.consentsParentAreaLl = consentsParentAreaLl;
    this.consentsTitle = consentsTitle;
  }

  /**
   * The subclass implementation also marks the binding dirty; setting mConsent without this call
   * leaves the views unchanged until some other rebind runs.
   */
  public abstract void setConsent(@Nullable OnBoardingConsentsViewModel.ConsentFullBodyContent consent);

  @Nullable
  public OnBoardingConsentsViewModel.ConsentFullBodyContent getConsent() {
    return mConsent;
  }

  /**
   * Uses DataBindingUtil's default component; root and attachToRoot behave as they do in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentOnboardingConsentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingConsentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingConsentsBinding>inflateInternal(inflater, R.layout.fragment_onboarding_consents, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is not attached to any container.
   */
  @NonNull
  public static FragmentOnboardingConsentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingConsentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingConsentsBinding>inflateInternal(inflater, R.layout.fragment_onboarding_consents, null, false, component);
  }

  /**
   * Builds the binding over an existing hierarchy; the cast assumes the view was inflated from
   * fragment_onboarding_consents.
   */
  public static FragmentOnboardingConsentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingConsentsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOnboardingConsentsBinding)bind(component, view, R.layout.fragment_onboarding_consents);
  }
}
