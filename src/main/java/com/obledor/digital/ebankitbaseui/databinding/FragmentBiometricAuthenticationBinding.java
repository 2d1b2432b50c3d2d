/*
 * Exposes the biometric authentication screen's title, subtitle, toggle row and toggle control as
 * typed fields of one binding. Callers get it through inflate, which builds a fresh view tree, or
 * bind, which uses a tree already inflated from R.layout.fragment_biometric_authentication. All
 * overloads reduce to two base-class calls with that layout id. The fields are set only in the
 * constructor, so they hold their views once a factory method returns.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView;

public abstract class FragmentBiometricAuthenticationBinding extends ViewDataBinding {
  /**
   * This type comes from the components module and must match the view declared in the layout, or
   * the subclass's cast fails at runtime with a ClassCastException.
   */
  @NonNull
  public final EbkToggleView biometricsItemToggle;

  @NonNull
  public final TextView biometricsSubTitle;

  @NonNull
  public final TextView biometricsTitle;

  @NonNull
  public final TextView toggleItemLayoutTv;

  @NonNull
  public final LinearLayout toggleLayout;

  /**
   * Parameters come in alphabetical order of field name, not layout order: the subclass passes
   * bindings[5] first, for the toggle, so both sides must change together.
   */
  protected FragmentBiometricAuthenticationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkToggleView biometricsItemToggle, TextView biometricsSubTitle,
      TextView biometricsTitle, TextView toggleItemLayoutTv, LinearLayout toggleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.biometricsItemToggle = biometricsItemToggle;
    this.biometricsSubTitle = biometricsSubTitle;
    this.biometricsTitle = biometricsTitle;
    this.toggleItemLayoutTv = toggleItemLayoutTv;
    this.toggleLayout = toggleLayout;
  }

  @NonNull
  public static FragmentBiometricAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBiometricAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBiometricAuthenticationBinding>inflateInternal(inflater, R.layout.fragment_biometric_authentication, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBiometricAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBiometricAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent given, so the caller is responsible for adding the root to
    // a hierarchy.
    return ViewDataBinding.<FragmentBiometricAuthenticationBinding>inflateInternal(inflater, R.layout.fragment_biometric_authentication, null, false, component);
  }

  public static FragmentBiometricAuthenticationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBiometricAuthenticationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBiometricAuthenticationBinding)bind(component, view, R.layout.fragment_biometric_authentication);
  }
}
