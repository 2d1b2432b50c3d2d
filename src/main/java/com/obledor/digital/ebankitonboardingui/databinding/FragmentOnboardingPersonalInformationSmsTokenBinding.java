/*
 * Exposes typed references to the views of a layout that combines a progress tracker row, header
 * and info texts, a text input component and three further text views. Instances come from the
 * static inflate or bind methods, which pass this layout's resource id to ViewDataBinding. The
 * concrete subclass then receives the views in its constructor and stores them in final fields
 * that callers read directly. Two fields share names with the documents binding, but they refer to
 * views inside this layout.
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

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.ebankitonboardingui.R;

@SuppressWarnings("unused")
public abstract class FragmentOnboardingPersonalInformationSmsTokenBinding extends ViewDataBinding {
  /**
   * Root view of this layout, filled from slot 0 of the mapped array rather than from an id.
   */
  @NonNull
  public final LinearLayout confirmIdentityLayout;

  /**
   * Named like the field in the documents binding, yet it refers to the tracker inside this
   * layout, which reuses the same id.
   */
  @NonNull
  public final EbkProgressTrackerView personalInformationDocumentsProgressTracker;

  @NonNull
  public final LinearLayout personalInformationDocumentsTrackerLl;

  /**
   * Text input component, held as its own type so its methods need no cast.
   */
  @NonNull
  public final EbkTextField personalInformationSmsTokenEtf;

  @NonNull
  public final TextView personalInformationSmsTokenHeaderMessage;

  @NonNull
  public final TextView personalInformationSmsTokenInfoMessage;

  @NonNull
  public final LinearLayout personalInformationSmsTokenLayout;

  @NonNull
  public final TextView personalInformationSmsTokenNewOtpInfoMessage;

  /**
   * The three trailing text views are all TextView, so swapping two constructor arguments would
   * still compile and bind the wrong views; their order must match the parameter list.
   */
  @NonNull
  public final TextView personalInformationSmsTokenNewOtpLink;

  @NonNull
  public final TextView personalInformationSmsTokenNewOtpSending;

  protected FragmentOnboardingPersonalInformationSmsTokenBinding(Object _bindingComponent,
      View _root, int _localFieldCount, LinearLayout confirmIdentityLayout,
      EbkProgressTrackerView personalInformationDocumentsProgressTracker,
      LinearLayout personalInformationDocumentsTrackerLl,
      EbkTextField personalInformationSmsTokenEtf, TextView personalInformationSmsTokenHeaderMessage,
      TextView personalInformationSmsTokenInfoMessage,
      LinearLayout personalInformationSmsTokenLayout,
      TextView personalInformationSmsTokenNewOtpInfoMessage,
      TextView personalInformationSmsTokenNewOtpLink,
      TextView personalInformationSmsTokenNewOtpSending) {
    // Passes the observable field count to the base class, then stores each view exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmIdentityLayout = confirmIdentityLayout;
    this.personalInformationDocumentsProgressTracker = personalInformationDocumentsProgressTracker;
    this.personalInformationDocumentsTrackerLl = personalInformationDocumentsTrackerLl;
    this.personalInformationSmsTokenEtf = personalInformationSmsTokenEtf;
    this.personalInformationSmsTokenHeaderMessage = personalInformationSmsTokenHeaderMessage;
    this.personalInformationSmsTokenInfoMessage = personalInformationSmsTokenInfoMessage;
    this.personalInformationSmsTokenLayout = personalInformationSmsTokenLayout;
    this.personalInformationSmsTokenNewOtpInfoMessage = personalInformationSmsTokenNewOtpInfoMessage;
    this.personalInformationSmsTokenNewOtpLink = personalInformationSmsTokenNewOtpLink;
    this.personalInformationSmsTokenNewOtpSending = personalInformationSmsTokenNewOtpSending;
  }

  /**
   * With attachToRoot false, the parent only lends layout parameters; with true, the root view is
   * also added to it during the call.
   */
  @NonNull
  public static FragmentOnboardingPersonalInformationSmsTokenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit binding component; each inflate overload in this class
   * ends in one of the two inflateInternal calls.
   */
  @NonNull
  @Deprecated
  public static FragmentOnboardingPersonalInformationSmsTokenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingPersonalInformationSmsTokenBinding>inflateInternal(inflater, R.layout.fragment_onboarding_personal_information_sms_token, root, attachToRoot, component);
  }

  /**
   * No parent: null and false are passed, so container layout parameters are not applied until the
   * view is placed in a container.
   */
  @NonNull
  public static FragmentOnboardingPersonalInformationSmsTokenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingPersonalInformationSmsTokenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingPersonalInformationSmsTokenBinding>inflateInternal(inflater, R.layout.fragment_onboarding_personal_information_sms_token, null, false, component);
  }

  /**
   * Attaches this binding to a view already inflated from the same layout.
   */
  public static FragmentOnboardingPersonalInformationSmsTokenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingPersonalInformationSmsTokenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base binding type; the layout id here must match the view's own layout.
    return (FragmentOnboardingPersonalInformationSmsTokenBinding)bind(component, view, R.layout.fragment_onboarding_personal_information_sms_token);
  }
}
