/*
 * Gives typed access to the three views of fragment_notification_details_consult: the container of
 * the detail rows, the icon and the name text. Every inflate overload ends in inflateInternal with
 * this layout id, and every bind overload wraps a view already inflated from it. The overloads
 * without a component use DataBindingUtil.getDefaultComponent(). The concrete subclass locates the
 * views and passes them to the protected constructor, which stores them in the final fields.
 */
package com.obledor.digital.ebankitnotificationsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitnotificationsui.R;

/**
 * Typed access to the views of fragment_notification_details_consult: the source icon, the type and the detail rows.
 */
public abstract class FragmentNotificationDetailsConsultBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout notificationsDetailsContentLL;

  @NonNull
  public final ImageView notificationsDetailsIcon;

  @NonNull
  public final MaterialTextView notificationsDetailsName;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected FragmentNotificationDetailsConsultBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout notificationsDetailsContentLL, ImageView notificationsDetailsIcon, MaterialTextView notificationsDetailsName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationsDetailsContentLL = notificationsDetailsContentLL;
    this.notificationsDetailsIcon = notificationsDetailsIcon;
    this.notificationsDetailsName = notificationsDetailsName;
  }

  @NonNull
  public static FragmentNotificationDetailsConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for the top view's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationDetailsConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationDetailsConsultBinding>inflateInternal(inflater, R.layout.fragment_notification_details_consult, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationDetailsConsultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationDetailsConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the top view's layout parameters are not resolved against a
    // container.
    return ViewDataBinding.<FragmentNotificationDetailsConsultBinding>inflateInternal(inflater, R.layout.fragment_notification_details_consult, null, false, component);
  }

  public static FragmentNotificationDetailsConsultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationDetailsConsultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_notification_details_consult layout; the result is
    // cast to this type.
    return (FragmentNotificationDetailsConsultBinding)bind(component, view, R.layout.fragment_notification_details_consult);
  }
}
