/*
 * Exposes the settings layout's root LinearLayout and its RecyclerView menu as final fields. Each
 * inflate overload resolves to inflateInternal on R.layout.fragment_notifications_settings, either
 * with DataBindingUtil's default component or with one given by the caller. The bind methods
 * attach a binding to a view already built from that layout.
 * FragmentNotificationsSettingsBindingImpl supplies both views through the protected constructor.
 */
package com.obledor.digital.ebankitnotificationsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitnotificationsui.R;

/**
 * Typed access to the views of fragment_notifications_settings: the notification settings menu list.
 */
public abstract class FragmentNotificationsSettingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout notificationsSettingsLl;

  @NonNull
  public final RecyclerView notificationsSettingsMenu;

  /**
   * Stores the two views passed in. The caller must pass the root LinearLayout first and the
   * RecyclerView second, matching the field types.
   */
  protected FragmentNotificationsSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout notificationsSettingsLl, RecyclerView notificationsSettingsMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationsSettingsLl = notificationsSettingsLl;
    this.notificationsSettingsMenu = notificationsSettingsMenu;
  }

  @NonNull
  public static FragmentNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, which can be null if the app never set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent is only used for layout params unless attachToRoot is true, in which case the
    // inflated root is also added to it.
    return ViewDataBinding.<FragmentNotificationsSettingsBinding>inflateInternal(inflater, R.layout.fragment_notifications_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params until it is added to a view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationsSettingsBinding>inflateInternal(inflater, R.layout.fragment_notifications_settings, null, false, component);
  }

  public static FragmentNotificationsSettingsBinding bind(@NonNull View view) {
    // Wraps an existing root view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding class, and the cast assumes the library built a
    // FragmentNotificationsSettingsBinding for it.
    return (FragmentNotificationsSettingsBinding)bind(component, view, R.layout.fragment_notifications_settings);
  }
}
