/*
 * Gives the onboarding credentials step typed access to its text fields, validation view, progress
 * tracker and containers. Each inflate overload ends in inflateInternal with
 * fragment_onboarding_login_details_credentials. Each bind overload attaches a binding to a view
 * already inflated from that layout. The overloads without a component use DataBindingUtil's
 * default component and delegate to the deprecated forms. The fields are final and set once by the
 * constructor, which the implementation calls with the views it found by id.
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
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRegexValidationView.EbkRegexValidationView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.ebankitonboardingui.R;

/**
 * Binding for fragment_onboarding_login_details_credentials: the views that its fragment looks up.
 */
public abstract class FragmentOnboardingLoginDetailsCredentialsBinding extends ViewDataBinding {
  /**
   * Fields appear in alphabetical order, not layout order. The constructor parameters follow the
   * same order, and the implementation's argument list must match it.
   */
  @NonNull
  public final TextView credentialsHeaderMessage;

  @NonNull
  public final TextView credentialsInfoMessage;

  /**
   * A separate field from credentialsPasswordEtf, so the two entries can be read and compared
   * independently.
   */
  @NonNull
  public final EbkTextField credentialsPasswordConfEtf;

  @NonNull
  public final EbkTextField credentialsPasswordEtf;

  @NonNull
  public final EbkRegexValidationView credentialsRegexValidationView;

  @NonNull
  public final EbkTextField credentialsUsernameEtf;

  /**
   * The layout's root view, a LinearLayout; the implementation takes it from slot 0.
   */
  @NonNull
  public final LinearLayout loginDetailsCredentialsCl;

  @NonNull
  public final EbkProgressTrackerView loginDetailsCredentialsProgressTracker;

  @NonNull
  public final LinearLayout loginDetailsNameTrackerLl;

  /**
   * _localFieldCount is how many observable fields the implementation tracks; it passes 0.
   */
  protected FragmentOnboardingLoginDetailsCredentialsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView credentialsHeaderMessage, TextView credentialsInfoMessage, EbkTextField credentialsPasswordConfEtf, EbkTextField credentialsPasswordEtf, EbkRegexValidationView credentialsRegexValidationView, EbkTextField credentialsUsernameEtf, LinearLayout loginDetailsCredentialsCl, EbkProgressTrackerView loginDetailsCredentialsProgressTracker, LinearLayout loginDetailsNameTrackerLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.credentialsHeaderMessage = credentialsHeaderMessage;
    this.credentialsInfoMessage = credentialsInfoMessage;
    this.credentialsPasswordConfEtf = credentialsPasswordConfEtf;
    this.credentialsPasswordEtf = credentialsPasswordEtf;
    this.credentialsRegexValidationView = credentialsRegexValidationView;
    this.credentialsUsernameEtf = credentialsUsernameEtf;
    this.loginDetailsCredentialsCl = loginDetailsCredentialsCl;
    this.loginDetailsCredentialsProgressTracker = loginDetailsCredentialsProgressTracker;
    this.loginDetailsNameTrackerLl = loginDetailsNameTrackerLl;
  }

  @NonNull
  public static FragmentOnboardingLoginDetailsCredentialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root at once. With false, root only
    // supplies layout parameters. A fragment's onCreateView needs false, because the fragment
    // manager attaches the returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static FragmentOnboardingLoginDetailsCredentialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingLoginDetailsCredentialsBinding>inflateInternal(inflater, R.layout.fragment_onboarding_login_details_credentials, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingLoginDetailsCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the root are dropped. The view then takes the
    // layout parameters that its later parent assigns.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingLoginDetailsCredentialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false so that the view comes back detached.
    return ViewDataBinding.<FragmentOnboardingLoginDetailsCredentialsBinding>inflateInternal(inflater, R.layout.fragment_onboarding_login_details_credentials, null, false, component);
  }

  public static FragmentOnboardingLoginDetailsCredentialsBinding bind(@NonNull View view) {
    // Use this when the view already exists, for example a fragment's view passed to
    // onViewCreated; it inflates no new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingLoginDetailsCredentialsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOnboardingLoginDetailsCredentialsBinding)bind(component, view, R.layout.fragment_onboarding_login_details_credentials);
  }
}
