/*
 * Gives typed access to the three views of the fragment_notifications_global_limits layout, a
 * picker, a LinearLayout and a TextView, through public final fields. The static inflate overloads
 * reach ViewDataBinding.inflateInternal and the bind overloads reach ViewDataBinding.bind, each
 * with this layout id. Any overload without a component argument passes
 * DataBindingUtil.getDefaultComponent().
 */
package com.obledor.digital.ebankitnotificationsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitnotificationsui.R;

public abstract class FragmentNotificationsGlobalLimitsBinding extends ViewDataBinding {
  @NonNull
  public final EbkPickerView notificationsGlobalLimitsFrequencyPv;

  @NonNull
  public final LinearLayout notificationsGlobalLimitsLl;

  @NonNull
  public final TextView notificationsGlobalLimitsTitle;

  /**
   * The superclass stores the root and the observed-field count first. The three views are then
   * kept for the binding's lifetime, since the fields are final.
   */
  protected FragmentNotificationsGlobalLimitsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkPickerView notificationsGlobalLimitsFrequencyPv,
      LinearLayout notificationsGlobalLimitsLl, TextView notificationsGlobalLimitsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationsGlobalLimitsFrequencyPv = notificationsGlobalLimitsFrequencyPv;
    this.notificationsGlobalLimitsLl = notificationsGlobalLimitsLl;
    this.notificationsGlobalLimitsTitle = notificationsGlobalLimitsTitle;
  }

  @NonNull
  public static FragmentNotificationsGlobalLimitsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the returned root view is unattached, so the caller
    // must add it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotificationsGlobalLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root is allowed. With attachToRoot true the view is added to root; otherwise root
    // only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsGlobalLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationsGlobalLimitsBinding>inflateInternal(inflater, R.layout.fragment_notifications_global_limits, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsGlobalLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationsGlobalLimitsBinding>inflateInternal(inflater, R.layout.fragment_notifications_global_limits, null, false, component);
  }

  public static FragmentNotificationsGlobalLimitsBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsGlobalLimitsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result to this type, so a view from another layout must not be passed.
    return (FragmentNotificationsGlobalLimitsBinding)bind(component, view, R.layout.fragment_notifications_global_limits);
  }
}
