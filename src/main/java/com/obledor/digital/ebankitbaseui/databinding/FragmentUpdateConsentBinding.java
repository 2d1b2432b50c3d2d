/*
 * Holds the three views of the update-consent layout that have ids: a frame for consent content, a
 * label and a toggle. Callers can inflate the layout or bind a view that already exists, through
 * the static factories. Each factory ends in the data binding library, which picks the concrete
 * subclass from the layout id fragment_update_consent. There is no bindable variable and no
 * setter, so the binding only gives typed access to these views.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView;

public abstract class FragmentUpdateConsentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout consentsArea;

  @NonNull
  public final TextView updateConsentToggleLabel;

  @NonNull
  public final EbkToggleView updateConsentToggleSwitch;

  /**
   * The subclass passes in views it has already located and cast. Each is assigned once to a final
   * field.
   */
  protected FragmentUpdateConsentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout consentsArea, TextView updateConsentToggleLabel,
      EbkToggleView updateConsentToggleSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consentsArea = consentsArea;
    this.updateConsentToggleLabel = updateConsentToggleLabel;
    this.updateConsentToggleSwitch = updateConsentToggleSwitch;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot false, root still supplies layout
   * parameters for the new view.
   */
  @NonNull
  public static FragmentUpdateConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentUpdateConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null. The library creates the binding that matches fragment_update_consent.
    return ViewDataBinding.<FragmentUpdateConsentBinding>inflateInternal(inflater, R.layout.fragment_update_consent, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no parent layout parameters until the caller
   * adds it somewhere.
   */
  @NonNull
  public static FragmentUpdateConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentUpdateConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateConsentBinding>inflateInternal(inflater, R.layout.fragment_update_consent, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_update_consent instead of inflating a new one.
   */
  @NonNull
  public static FragmentUpdateConsentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentUpdateConsentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class that the library builds for view, and the result is
    // cast to this type.
    return (FragmentUpdateConsentBinding)bind(component, view, R.layout.fragment_update_consent);
  }
}
