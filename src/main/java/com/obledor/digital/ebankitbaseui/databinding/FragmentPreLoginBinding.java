/*
 * Describes the view tree of the pre-login screen layout as typed fields, so callers can reach its
 * buttons, privacy-mode toggle, welcome text, profile picture and widget list without view
 * lookups. The static inflate and bind methods hand the layout id to the data binding library,
 * which creates the concrete subclass. That subclass passes each view to the protected constructor
 * in a fixed order. One bindable variable holds login data, which callers set through setLogin and
 * read back through getLogin. The included empty-widget layout appears as its own nested binding
 * object rather than as a plain view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.preLogin.login.BaseLoginViewModel;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract so that the view wiring and the setLogin body live in the concrete subclass; this class
 * only holds the resulting references.
 */
public abstract class FragmentPreLoginBinding extends ViewDataBinding {
  @NonNull
  public final EbkButton buttonLogin;

  @NonNull
  public final EbkButton buttonLoginDifferentUser;

  @NonNull
  public final Guideline centerGuideline;

  /**
   * Binding of an included layout, not a View; its root sits inside emptyWidgetLayout, and the
   * subclass forwards invalidation and lifecycle calls to it.
   */
  @NonNull
  public final PreLoginEmptyWidgetLayoutBinding emptyWidget;

  @NonNull
  public final LinearLayout emptyWidgetLayout;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final ConstraintLayout preLoginContentArea;

  @NonNull
  public final ConstraintLayout preLoginRootConstraintLayout;

  @NonNull
  public final ConstraintLayout privacyModeCL;

  @NonNull
  public final Guideline privacyModeMaxLabelWidthGuideline;

  @NonNull
  public final TextView privacyModeToggleDescription;

  @NonNull
  public final TextView privacyModeToggleHeader;

  @NonNull
  public final LinearLayout privacyModeToggleLayout;

  @NonNull
  public final EbkToggleView privacyModeToggleSwitch;

  @NonNull
  public final CircleImageView userProfilePicture;

  @NonNull
  public final TextView welcomeMessage;

  @NonNull
  public final RecyclerView widgetsList;

  /**
   * Login data written by the subclass in setLogin; getLogin returns it unchanged, or null when
   * nothing was set.
   */
  @Bindable
  protected BaseLoginViewModel.LoginData mLogin;

  /**
   * Receives every view already resolved by the subclass. _localFieldCount tells the base class
   * how many observable fields it must track, and the subclass passes 1 for the included
   * empty-widget binding.
   */
  protected FragmentPreLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EbkButton buttonLogin, EbkButton buttonLoginDifferentUser, Guideline centerGuideline,
      PreLoginEmptyWidgetLayoutBinding emptyWidget, LinearLayout emptyWidgetLayout,
      AppCompatImageView logo, ConstraintLayout preLoginContentArea,
      ConstraintLayout preLoginRootConstraintLayout, ConstraintLayout privacyModeCL,
      Guideline privacyModeMaxLabelWidthGuideline, TextView privacyModeToggleDescription,
      TextView privacyModeToggleHeader, LinearLayout privacyModeToggleLayout,
      EbkToggleView privacyModeToggleSwitch, CircleImageView userProfilePicture,
      TextView welcomeMessage, RecyclerView widgetsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLogin = buttonLogin;
    this.buttonLoginDifferentUser = buttonLoginDifferentUser;
    this.centerGuideline = centerGuideline;
    this.emptyWidget = emptyWidget;
    this.emptyWidgetLayout = emptyWidgetLayout;
    this.logo = logo;
    this.preLoginContentArea = preLoginContentArea;
    this.preLoginRootConstraintLayout = preLoginRootConstraintLayout;
    this.privacyModeCL = privacyModeCL;
    this.privacyModeMaxLabelWidthGuideline = privacyModeMaxLabelWidthGuideline;
    this.privacyModeToggleDescription = privacyModeToggleDescription;
    this.privacyModeToggleHeader = privacyModeToggleHeader;
    this.privacyModeToggleLayout = privacyModeToggleLayout;
    this.privacyModeToggleSwitch = privacyModeToggleSwitch;
    this.userProfilePicture = userProfilePicture;
    this.welcomeMessage = welcomeMessage;
    this.widgetsList = widgetsList;
  }

  /**
   * Implemented by the subclass, which is also where setVariable routes the login variable id.
   */
  public abstract void setLogin(@Nullable BaseLoginViewModel.LoginData Login);

  @Nullable
  public BaseLoginViewModel.LoginData getLogin() {
    return mLogin;
  }

  @NonNull
  public static FragmentPreLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent so callers need not supply one; with attachToRoot
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPreLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates fragment_pre_login and returns the binding instance built for that
    // layout.
    return ViewDataBinding.<FragmentPreLoginBinding>inflateInternal(inflater, R.layout.fragment_pre_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPreLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPreLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root view detached and without layout
    // parameters from a container.
    return ViewDataBinding.<FragmentPreLoginBinding>inflateInternal(inflater, R.layout.fragment_pre_login, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_pre_login instead of inflating a new one.
   */
  public static FragmentPreLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static FragmentPreLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a ViewDataBinding for this layout id, which is cast to this type.
    return (FragmentPreLoginBinding)bind(component, view, R.layout.fragment_pre_login);
  }
}
