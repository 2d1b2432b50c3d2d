/*
 * Declares the binding for the fragment_pin_and_biometrics layout: a scrolling area with a profile
 * picture, welcome text, PIN component, keypad list and two buttons, plus a loading overlay. The
 * fields are marked non-null and are set once in the constructor. The static inflate and bind
 * methods fill in the layout id and the default component, and leave creating the concrete binding
 * to the data-binding library.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin.EbkPin;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentPinAndBiometricsBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final EbkButton forgotPin;

  @NonNull
  public final EbkButton loginWithPassword;

  @NonNull
  public final RecyclerView pinKeyboard;

  /**
   * In the concrete binding this is the layout's root view.
   */
  @NonNull
  public final RelativeLayout pinLoadingRl;

  /**
   * A binding for the included loading layout rather than a view; its views are reached through
   * it, and its root through getRoot.
   */
  @NonNull
  public final EbkLoadingViewBinding pinLoadingView;

  /**
   * The keypad, pinKeyboard, is a RecyclerView, so its keys appear only once an adapter is set on
   * it.
   */
  @NonNull
  public final EbkPin pinText;

  @NonNull
  public final CircleImageView userProfilePicture;

  @NonNull
  public final TextView welcomeMessage;

  /**
   * _localFieldCount tells the base class how many observed fields to track; the concrete binding
   * passes 1, for the included loading binding.
   */
  protected FragmentPinAndBiometricsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedScrollView content, EbkButton forgotPin,
      EbkButton loginWithPassword, RecyclerView pinKeyboard, RelativeLayout pinLoadingRl,
      EbkLoadingViewBinding pinLoadingView, EbkPin pinText, CircleImageView userProfilePicture,
      TextView welcomeMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.forgotPin = forgotPin;
    this.loginWithPassword = loginWithPassword;
    this.pinKeyboard = pinKeyboard;
    this.pinLoadingRl = pinLoadingRl;
    this.pinLoadingView = pinLoadingView;
    this.pinText = pinText;
    this.userProfilePicture = userProfilePicture;
    this.welcomeMessage = welcomeMessage;
  }

  @NonNull
  public static FragmentPinAndBiometricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPinAndBiometricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses this module's layout id, which must be the same layout the concrete binding's static
    // tables describe.
    return ViewDataBinding.<FragmentPinAndBiometricsBinding>inflateInternal(inflater, R.layout.fragment_pin_and_biometrics, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPinAndBiometricsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPinAndBiometricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching; the caller adds the returned root to a container.
    return ViewDataBinding.<FragmentPinAndBiometricsBinding>inflateInternal(inflater, R.layout.fragment_pin_and_biometrics, null, false, component);
  }

  public static FragmentPinAndBiometricsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPinAndBiometricsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's lookup result; the view passed in must be the root of this layout.
    return (FragmentPinAndBiometricsBinding)bind(component, view, R.layout.fragment_pin_and_biometrics);
  }
}
