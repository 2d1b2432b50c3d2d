/*
 * Exposes the views of the wizard biometrics layout and holds its bindable BiometricsData
 * variable. The views include two EbkPin components, a progress tracker and the binding of an
 * included toggle item. The static inflate and bind factories pass the layout id
 * fragment_wizard_biometrics to the data binding library. The library builds the concrete
 * subclass, which hands the located views to this constructor. setBiometricsData is abstract, so
 * its effect on the views is defined by that subclass. getBiometricsData returns the stored field
 * directly.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.biometrics.WizardBiometricsViewModel;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin.EbkPin;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;

public abstract class FragmentWizardBiometricsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout biometricsLayout;

  @NonNull
  public final TextView biometricsMessage;

  @NonNull
  public final TextView biometricsSecondMessage;

  @NonNull
  public final TextView biometricsSectionTitle;

  /**
   * Unlike the other fields, this holds a binding object for the included toggle item rather than
   * a view. The toggle's own views are reached through this object.
   */
  @NonNull
  public final StartWizardToggleItemLayoutBinding biometricsToggle;

  @NonNull
  public final EbkPin confirmationPinComponent;

  @NonNull
  public final TextView confirmationPinMessage;

  @NonNull
  public final EbkPin firstPinComponent;

  @NonNull
  public final TextView firstPinMessage;

  @NonNull
  public final LinearLayout pinLayout;

  @NonNull
  public final TextView pinSectionTitle;

  @NonNull
  public final TextView settingsMessage;

  @NonNull
  public final EbkProgressTrackerView settingsProgressTracker;

  @NonNull
  public final TextView settingsTitle;

  @NonNull
  public final ConstraintLayout welcomeLayout;

  @Bindable
  protected WizardBiometricsViewModel.BiometricsData mBiometricsData;

  /**
   * Each argument arrives already cast by the subclass and is assigned once to its final field.
   */
  protected FragmentWizardBiometricsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout biometricsLayout, TextView biometricsMessage,
      TextView biometricsSecondMessage, TextView biometricsSectionTitle,
      StartWizardToggleItemLayoutBinding biometricsToggle, EbkPin confirmationPinComponent,
      TextView confirmationPinMessage, EbkPin firstPinComponent, TextView firstPinMessage,
      LinearLayout pinLayout, TextView pinSectionTitle, TextView settingsMessage,
      EbkProgressTrackerView settingsProgressTracker, TextView settingsTitle,
      ConstraintLayout welcomeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.biometricsLayout = biometricsLayout;
    this.biometricsMessage = biometricsMessage;
    this.biometricsSecondMessage = biometricsSecondMessage;
    this.biometricsSectionTitle = biometricsSectionTitle;
    this.biometricsToggle = biometricsToggle;
    this.confirmationPinComponent = confirmationPinComponent;
    this.confirmationPinMessage = confirmationPinMessage;
    this.firstPinComponent = firstPinComponent;
    this.firstPinMessage = firstPinMessage;
    this.pinLayout = pinLayout;
    this.pinSectionTitle = pinSectionTitle;
    this.settingsMessage = settingsMessage;
    this.settingsProgressTracker = settingsProgressTracker;
    this.settingsTitle = settingsTitle;
    this.welcomeLayout = welcomeLayout;
  }

  /**
   * Null is accepted. The concrete binding decides how the data reaches the views.
   */
  public abstract void setBiometricsData(
      @Nullable WizardBiometricsViewModel.BiometricsData biometricsData);

  /**
   * Returns the stored reference, or null before any set.
   */
  @Nullable
  public WizardBiometricsViewModel.BiometricsData getBiometricsData() {
    return mBiometricsData;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot true the new view is added to
   * root. Otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentWizardBiometricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentWizardBiometricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null. The library creates the binding registered for
    // fragment_wizard_biometrics.
    return ViewDataBinding.<FragmentWizardBiometricsBinding>inflateInternal(inflater, R.layout.fragment_wizard_biometrics, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the root view detached until the caller adds it.
   */
  @NonNull
  public static FragmentWizardBiometricsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentWizardBiometricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWizardBiometricsBinding>inflateInternal(inflater, R.layout.fragment_wizard_biometrics, null, false, component);
  }

  /**
   * Wraps a hierarchy already inflated from fragment_wizard_biometrics instead of inflating a new
   * one.
   */
  @NonNull
  public static FragmentWizardBiometricsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentWizardBiometricsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class that the library builds for view, and the result is
    // cast to this type.
    return (FragmentWizardBiometricsBinding)bind(component, view, R.layout.fragment_wizard_biometrics);
  }
}
