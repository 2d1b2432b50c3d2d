/*
 * Exposes the views of the login-details name screen as typed, final fields and offers the ways to
 * create or attach this binding. The inflate and bind overloads without a component pass the
 * default binding component to their deprecated twins. Those twins give the layout id to
 * ViewDataBinding, which inflates the layout or attaches the existing view and builds the concrete
 * subclass. The subclass must supply every view through the protected constructor, and the fields
 * never change after that.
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
import com.airbnb.lottie.LottieAnimationView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.ebankitonboardingui.R;

/**
 * Binding for fragment_onboarding_login_details_name: the views that its fragment looks up.
 */
public abstract class FragmentOnboardingLoginDetailsNameBinding extends ViewDataBinding {
  /**
   * Root view of the layout: the subclass passes bindings[0], the top of the inflated tree, into
   * this field.
   */
  @NonNull
  public final LinearLayout loginDetailsNameCl;

  @NonNull
  public final LottieAnimationView loginDetailsNameIconAnimation;

  @NonNull
  public final TextView loginDetailsNameMessage;

  @NonNull
  public final EbkTextField loginDetailsNameNameTf;

  @NonNull
  public final EbkProgressTrackerView loginDetailsNameProgressTracker;

  @NonNull
  public final LinearLayout loginDetailsNameTrackerLl;

  /**
   * Each view argument is stored once in its final field. The local field count goes to
   * ViewDataBinding, which uses it for the observable fields it tracks; the subclass passes 0.
   */
  protected FragmentOnboardingLoginDetailsNameBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout loginDetailsNameCl, LottieAnimationView loginDetailsNameIconAnimation, TextView loginDetailsNameMessage, EbkTextField loginDetailsNameNameTf, EbkProgressTrackerView loginDetailsNameProgressTracker, LinearLayout loginDetailsNameTrackerLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginDetailsNameCl = loginDetailsNameCl;
    this.loginDetailsNameIconAnimation = loginDetailsNameIconAnimation;
    this.loginDetailsNameMessage = loginDetailsNameMessage;
    this.loginDetailsNameNameTf = loginDetailsNameNameTf;
    this.loginDetailsNameProgressTracker = loginDetailsNameProgressTracker;
    this.loginDetailsNameTrackerLl = loginDetailsNameTrackerLl;
  }

  @NonNull
  public static FragmentOnboardingLoginDetailsNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the inflated views are added to root. When it is false, root only
    // supplies layout parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static FragmentOnboardingLoginDetailsNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout to inflate and, through the mapper, which
    // binding class to build for it.
    return ViewDataBinding.<FragmentOnboardingLoginDetailsNameBinding>inflateInternal(inflater, R.layout.fragment_onboarding_login_details_name, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingLoginDetailsNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root has no container to take layout parameters from
    // until the caller adds it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingLoginDetailsNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false for attach, the same as the shorter overload above.
    return ViewDataBinding.<FragmentOnboardingLoginDetailsNameBinding>inflateInternal(inflater, R.layout.fragment_onboarding_login_details_name, null, false, component);
  }

  /**
   * The view must be the root of this layout and still carry the tag that the layout gives it,
   * because the subclass clears that tag once it binds.
   */
  public static FragmentOnboardingLoginDetailsNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingLoginDetailsNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the mapper resolves this layout id to this class's subclass.
    return (FragmentOnboardingLoginDetailsNameBinding)bind(component, view, R.layout.fragment_onboarding_login_details_name);
  }
}
