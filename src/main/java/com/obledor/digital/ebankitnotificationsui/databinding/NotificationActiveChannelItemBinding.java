/*
 * Exposes the three views of the notification active channel item layout: a ConstraintLayout
 * container, an EbkToggleView and a title TextView. The static inflate methods all end in
 * inflateInternal with R.layout.notification_active_channel_item; they differ only in parent,
 * attach flag and binding component. The bind methods wrap a view already inflated from that
 * layout. Fields are set once in the protected constructor and never change afterwards.
 */
package com.obledor.digital.ebankitnotificationsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitnotificationsui.R;

/**
 * Typed access to the views of notification_active_channel_item: one channel with its switch.
 */
public abstract class NotificationActiveChannelItemBinding extends ViewDataBinding {
  /**
   * The layout's ConstraintLayout, which holds the toggle and the title.
   */
  @NonNull
  public final ConstraintLayout notificationsActiveChannelCl;

  @NonNull
  public final EbkToggleView notificationsActiveChannelTV;

  @NonNull
  public final TextView notificationsActiveChannelTitle;

  /**
   * The three views are stored in parameter order, so whoever calls this must keep the container,
   * toggle and title in that order.
   */
  protected NotificationActiveChannelItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout notificationsActiveChannelCl, EbkToggleView notificationsActiveChannelTV, TextView notificationsActiveChannelTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationsActiveChannelCl = notificationsActiveChannelCl;
    this.notificationsActiveChannelTV = notificationsActiveChannelTV;
    this.notificationsActiveChannelTitle = notificationsActiveChannelTitle;
  }

  @NonNull
  public static NotificationActiveChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component so callers only pick a parent and the attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationActiveChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent still supplies layout params; this is the form to use
    // when a container adds the row itself.
    return ViewDataBinding.<NotificationActiveChannelItemBinding>inflateInternal(inflater, R.layout.notification_active_channel_item, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationActiveChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated row is detached and gets no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationActiveChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NotificationActiveChannelItemBinding>inflateInternal(inflater, R.layout.notification_active_channel_item, null, false, component);
  }

  public static NotificationActiveChannelItemBinding bind(@NonNull View view) {
    // The view must be the root of this item layout; nothing is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationActiveChannelItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library pick the binding class, and the cast then narrows the result
    // to this type.
    return (NotificationActiveChannelItemBinding)bind(component, view, R.layout.notification_active_channel_item);
  }
}
