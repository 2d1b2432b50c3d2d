/*
 * Declares the binding for the fragment_pin_settings layout: three groups for the current, new and
 * confirmation PIN, each with a LinearLayout, a TextView and an EbkPin, plus a save button and a
 * scrolling container. All eleven references are set once in the constructor. The static inflate
 * and bind methods supply the layout id and the default component, and let the data-binding
 * library create the concrete binding.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin.EbkPin;

public abstract class FragmentPinSettingsBinding extends ViewDataBinding {
  @NonNull
  public final EbkButton changePinSaveButton;

  @NonNull
  public final TextView confirmPin;

  @NonNull
  public final EbkPin confirmPinComponent;

  @NonNull
  public final LinearLayout confirmPinLayout;

  /**
   * In the concrete binding this scroll container is the layout's root view.
   */
  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final TextView currentPin;

  @NonNull
  public final EbkPin currentPinComponent;

  @NonNull
  public final LinearLayout currentPinLayout;

  @NonNull
  public final TextView newPin;

  @NonNull
  public final EbkPin newPinComponent;

  @NonNull
  public final LinearLayout newPinLayout;

  /**
   * Parameters are in alphabetical order, not layout order, and several share a type. Swapping two
   * EbkPin or TextView arguments still compiles but binds the wrong field.
   */
  protected FragmentPinSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EbkButton changePinSaveButton, TextView confirmPin, EbkPin confirmPinComponent,
      LinearLayout confirmPinLayout, NestedScrollView content, TextView currentPin,
      EbkPin currentPinComponent, LinearLayout currentPinLayout, TextView newPin,
      EbkPin newPinComponent, LinearLayout newPinLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePinSaveButton = changePinSaveButton;
    this.confirmPin = confirmPin;
    this.confirmPinComponent = confirmPinComponent;
    this.confirmPinLayout = confirmPinLayout;
    this.content = content;
    this.currentPin = currentPin;
    this.currentPinComponent = currentPinComponent;
    this.currentPinLayout = currentPinLayout;
    this.newPin = newPin;
    this.newPinComponent = newPinComponent;
    this.newPinLayout = newPinLayout;
  }

  @NonNull
  public static FragmentPinSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPinSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params and the caller attaches the
    // root.
    return ViewDataBinding.<FragmentPinSettingsBinding>inflateInternal(inflater, R.layout.fragment_pin_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPinSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPinSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching; the caller adds the returned root to a container.
    return ViewDataBinding.<FragmentPinSettingsBinding>inflateInternal(inflater, R.layout.fragment_pin_settings, null, false, component);
  }

  public static FragmentPinSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPinSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's lookup result; the view must be the root of this layout.
    return (FragmentPinSettingsBinding)bind(component, view, R.layout.fragment_pin_settings);
  }
}
