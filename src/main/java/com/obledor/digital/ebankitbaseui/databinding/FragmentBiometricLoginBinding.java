/*
 * Exposes the biometric login screen's views as typed fields: profile picture, welcome text,
 * biometric section and password fallback button, with the scroll container as the root. Every
 * inflate overload leads to inflateInternal with R.layout.fragment_biometric_login, and both bind
 * overloads lead to the base bind for that layout. The views come in only through the protected
 * constructor, so callers obtain the binding through these factories.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Uses CircleImageView from de.hdodenhof and EbkButton from the components module. If the layout
 * changes one of these views to another type, the matching field type here must change with it.
 */
public abstract class FragmentBiometricLoginBinding extends ViewDataBinding {
  @NonNull
  public final EbkButton biometricLoginLoginWithPasswordButton;

  /**
   * Root of the layout; the subclass fills it from slot 0 of the mapping array.
   */
  @NonNull
  public final NestedScrollView biometricLoginScrollView;

  @NonNull
  public final ConstraintLayout biometricLoginSectionCL;

  @NonNull
  public final ImageView biometricLoginSectionIcon;

  @NonNull
  public final TextView biometricLoginSectionMessage;

  @NonNull
  public final TextView biometricLoginSectionTitle;

  @NonNull
  public final CircleImageView biometricLoginUserProfilePicture;

  @NonNull
  public final TextView biometricLoginWelcomeMessage;

  /**
   * The eight views arrive in alphabetical order of field name, and the subclass maps each one
   * from a fixed array index.
   */
  protected FragmentBiometricLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkButton biometricLoginLoginWithPasswordButton,
      NestedScrollView biometricLoginScrollView, ConstraintLayout biometricLoginSectionCL,
      ImageView biometricLoginSectionIcon, TextView biometricLoginSectionMessage,
      TextView biometricLoginSectionTitle, CircleImageView biometricLoginUserProfilePicture,
      TextView biometricLoginWelcomeMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.biometricLoginLoginWithPasswordButton = biometricLoginLoginWithPasswordButton;
    this.biometricLoginScrollView = biometricLoginScrollView;
    this.biometricLoginSectionCL = biometricLoginSectionCL;
    this.biometricLoginSectionIcon = biometricLoginSectionIcon;
    this.biometricLoginSectionMessage = biometricLoginSectionMessage;
    this.biometricLoginSectionTitle = biometricLoginSectionTitle;
    this.biometricLoginUserProfilePicture = biometricLoginUserProfilePicture;
    this.biometricLoginWelcomeMessage = biometricLoginWelcomeMessage;
  }

  @NonNull
  public static FragmentBiometricLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBiometricLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed untyped and may be null; it is forwarded unchanged to the base
    // class.
    return ViewDataBinding.<FragmentBiometricLoginBinding>inflateInternal(inflater, R.layout.fragment_biometric_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBiometricLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBiometricLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBiometricLoginBinding>inflateInternal(inflater, R.layout.fragment_biometric_login, null, false, component);
  }

  public static FragmentBiometricLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBiometricLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base result; a view inflated from a different layout cannot produce
    // this type.
    return (FragmentBiometricLoginBinding)bind(component, view, R.layout.fragment_biometric_login);
  }
}
