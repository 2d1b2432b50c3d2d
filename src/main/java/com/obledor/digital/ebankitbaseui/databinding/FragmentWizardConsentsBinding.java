/*
 * Declares the typed handle to the wizard consents layout. It holds final references to the
 * consent content container, the accept and reject buttons with their additional texts, the
 * no-consents state, the progress tracker and the welcome header, plus the bindable consent
 * content. Instances come from static inflate and bind factories tied to fragment_wizard_consents.
 * A subclass must implement setConsent to push a ConsentFullBodyContent into the views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.consents.WizardConsentsViewModel;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;

public abstract class FragmentWizardConsentsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout consentButtonsLayout;

  @NonNull
  public final FrameLayout consentEbkWebView;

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
  public final TextView consentsTitle;

  @NonNull
  public final LottieAnimationView noConsentsIcon;

  @NonNull
  public final ConstraintLayout noConsentsLayout;

  @NonNull
  public final TextView noConsentsText;

  @NonNull
  public final EbkProgressTrackerView progressTracker;

  @NonNull
  public final ConstraintLayout welcomeLayout;

  @NonNull
  public final TextView welcomeMessage;

  @NonNull
  public final TextView welcomeTitle;

  @Bindable
  protected WizardConsentsViewModel.ConsentFullBodyContent mConsent;

  /**
   * Takes the views in the order the subclass located them and only stores them. _localFieldCount
   * sizes ViewDataBinding's array of observed fields.
   */
  protected FragmentWizardConsentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout consentButtonsLayout, FrameLayout consentEbkWebView,
      EbkButton consentsButtonAccept, TextView consentsButtonAcceptAdditionalText,
      EbkButton consentsButtonReject, TextView consentsButtonRejectAdditionalText,
      LinearLayout consentsLayout, TextView consentsTitle, LottieAnimationView noConsentsIcon,
      ConstraintLayout noConsentsLayout, TextView noConsentsText,
      EbkProgressTrackerView progressTracker, ConstraintLayout welcomeLayout,
      TextView welcomeMessage, TextView welcomeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consentButtonsLayout = consentButtonsLayout;
    this.consentEbkWebView = consentEbkWebView;
    this.consentsButtonAccept = consentsButtonAccept;
    this.consentsButtonAcceptAdditionalText = consentsButtonAcceptAdditionalText;
    this.consentsButtonReject = consentsButtonReject;
    this.consentsButtonRejectAdditionalText = consentsButtonRejectAdditionalText;
    this.consentsLayout = consentsLayout;
    this.consentsTitle = consentsTitle;
    this.noConsentsIcon = noConsentsIcon;
    this.noConsentsLayout = noConsentsLayout;
    this.noConsentsText = noConsentsText;
    this.progressTracker = progressTracker;
    this.welcomeLayout = welcomeLayout;
    this.welcomeMessage = welcomeMessage;
    this.welcomeTitle = welcomeTitle;
  }

  /**
   * Abstract, so the concrete binding decides how the consent content reaches the views and when a
   * rebind is scheduled.
   */
  public abstract void setConsent(@Nullable WizardConsentsViewModel.ConsentFullBodyContent consent);

  @Nullable
  public WizardConsentsViewModel.ConsentFullBodyContent getConsent() {
    // Returns the stored reference directly, which is null if setConsent was never called.
    return mConsent;
  }

  @NonNull
  public static FragmentWizardConsentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is true, the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWizardConsentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates fragment_wizard_consents and builds its binding through ViewDataBinding, cast to
    // this type.
    return ViewDataBinding.<FragmentWizardConsentsBinding>inflateInternal(inflater, R.layout.fragment_wizard_consents, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentWizardConsentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWizardConsentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and attachToRoot false, so the caller must attach getRoot() itself, and no parent
    // layout params are applied to the root.
    return ViewDataBinding.<FragmentWizardConsentsBinding>inflateInternal(inflater, R.layout.fragment_wizard_consents, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentWizardConsentsBinding bind(@NonNull View view) {
    // Binds to an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWizardConsentsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Expects view to be the root of a fragment_wizard_consents layout, and the base result is
    // cast to this type.
    return (FragmentWizardConsentsBinding)bind(bindingComponent, view, R.layout.fragment_wizard_consents);
  }
}
