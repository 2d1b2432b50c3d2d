/*
 * Declares the view fields and factory methods for the personalization step layout,
 * fragment_wizard_personalization_step. The inflate overloads go through
 * ViewDataBinding.inflateInternal, and bind goes through ViewDataBinding.bind, each with that
 * layout id. Overloads without a component pass DataBindingUtil's default one. The protected
 * constructor stores each view the concrete binding supplies in a final field. The only bindable
 * variable is PersonalizationData, held in mPersonalizationData behind an abstract setter and a
 * plain getter.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.personalization.WizardPersonalizationViewModel;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioButtonGroup;

public abstract class FragmentWizardPersonalizationStepBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout personalizationLayout;
  @NonNull
  public final TextView selectPhotoHeader;
  @NonNull
  public final TextView selectThemeHeader;
  @NonNull
  public final TextView settingsMessage;
  @NonNull
  public final EbkProgressTrackerView settingsProgressTracker;
  @NonNull
  public final TextView settingsTitle;
  /**
   * Radio group from the components library, exposed so the fragment can read or set the chosen
   * theme.
   */
  @NonNull
  public final EbkRadioButtonGroup themeSelector;
  @NonNull
  public final EbkButton uploadPhotoButton;
  @NonNull
  public final LinearLayout userPhotoLl;
  /**
   * Image view exposed under this field name; the name is kept as is.
   */
  @NonNull
  public final AppCompatImageView userPictureCIV;
  @NonNull
  public final ConstraintLayout welcomeLayout;
  /**
   * Null until a setter stores a value; the getter returns it unchanged.
   */
  @Bindable
  protected WizardPersonalizationViewModel.PersonalizationData mPersonalizationData;

  /**
   * _localFieldCount is passed to ViewDataBinding. The eleven view arguments are stored in the
   * same order they are declared, so a concrete binding must pass views in exactly this order to
   * avoid mismatched fields.
   */
  protected FragmentWizardPersonalizationStepBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      ConstraintLayout personalizationLayout,
      TextView selectPhotoHeader,
      TextView selectThemeHeader,
      TextView settingsMessage,
      EbkProgressTrackerView settingsProgressTracker,
      TextView settingsTitle,
      EbkRadioButtonGroup themeSelector,
      EbkButton uploadPhotoButton,
      LinearLayout userPhotoLl,
      AppCompatImageView userPictureCIV,
      ConstraintLayout welcomeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.personalizationLayout = personalizationLayout;
    this.selectPhotoHeader = selectPhotoHeader;
    this.selectThemeHeader = selectThemeHeader;
    this.settingsMessage = settingsMessage;
    this.settingsProgressTracker = settingsProgressTracker;
    this.settingsTitle = settingsTitle;
    this.themeSelector = themeSelector;
    this.uploadPhotoButton = uploadPhotoButton;
    this.userPhotoLl = userPhotoLl;
    this.userPictureCIV = userPictureCIV;
    this.welcomeLayout = welcomeLayout;
  }

  /**
   * Abstract; the concrete binding decides how the data reaches the views.
   */
  public abstract void setPersonalizationData(
      @Nullable WizardPersonalizationViewModel.PersonalizationData personalizationData);

  @Nullable
  public WizardPersonalizationViewModel.PersonalizationData getPersonalizationData() {
    return mPersonalizationData;
  }

  /**
   * If root is null the view has no parent. If attachToRoot is true the inflated view is added to
   * root.
   */
  @NonNull
  public static FragmentWizardPersonalizationStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizardPersonalizationStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizardPersonalizationStepBinding>inflateInternal(inflater, R.layout.fragment_wizard_personalization_step, root, attachToRoot, component);
  }

  /**
   * Always inflates with no parent and attachToRoot false, so the caller must add the view itself.
   */
  @NonNull
  public static FragmentWizardPersonalizationStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizardPersonalizationStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWizardPersonalizationStepBinding>inflateInternal(inflater, R.layout.fragment_wizard_personalization_step, null, false, component);
  }

  /**
   * For a view already inflated from fragment_wizard_personalization_step. The cast fails if the
   * returned binding is of another type.
   */
  @NonNull
  public static FragmentWizardPersonalizationStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizardPersonalizationStepBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentWizardPersonalizationStepBinding)bind(component, view, R.layout.fragment_wizard_personalization_step);
  }
}
