/*
 * Every inflate overload ends in inflateInternal with notification_details_item_view. Every bind
 * overload attaches a binding to a view already inflated from that layout. The overloads without a
 * component argument fill in DataBindingUtil's default component and delegate to the deprecated
 * form. The two text views are final and set once by the subclass constructor, so a binding never
 * switches to other views.
 */
package com.obledor.digital.ebankitnotificationsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitnotificationsui.R;

/**
 * Typed access to the views of notification_details_item_view: one label and value row.
 */
public abstract class NotificationDetailsItemViewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final MaterialTextView value;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the implementation
   * passes 0.
   */
  protected NotificationDetailsItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView label, MaterialTextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.value = value;
  }

  @NonNull
  public static NotificationDetailsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the row is added to root at once. With false, root only supplies
    // layout parameters, and the caller adds the returned view itself, as a list adapter does with
    // a row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationDetailsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationDetailsItemViewBinding>inflateInternal(inflater, R.layout.notification_details_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationDetailsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationDetailsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the row comes back detached, and the layout_
    // attributes of its root are not turned into layout parameters.
    return ViewDataBinding.<NotificationDetailsItemViewBinding>inflateInternal(inflater, R.layout.notification_details_item_view, null, false, component);
  }

  /**
   * Use this when the view already exists; it inflates no new views.
   */
  public static NotificationDetailsItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationDetailsItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NotificationDetailsItemViewBinding)bind(component, view, R.layout.notification_details_item_view);
  }
}
