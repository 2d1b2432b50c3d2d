/*
 * Gives typed access to the two views of the fragment_notifications_global layout, a LinearLayout
 * and an EbkGroupListView, through public final fields. Instances come only from the static
 * inflate and bind methods, which pass this layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.obledor.digital.ebankitnotificationsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.EbkGroupListView;
import com.obledor.digital.ebankitnotificationsui.R;

public abstract class FragmentNotificationsGlobalBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout notificationsGlobalCl;

  @NonNull
  public final EbkGroupListView notificationsGlobalGroupList;

  /**
   * Keeps both view references after the superclass records the root view and how many fields it
   * observes.
   */
  protected FragmentNotificationsGlobalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout notificationsGlobalCl,
      EbkGroupListView notificationsGlobalGroupList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationsGlobalCl = notificationsGlobalCl;
    this.notificationsGlobalGroupList = notificationsGlobalGroupList;
  }

  @NonNull
  public static FragmentNotificationsGlobalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, by way of the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotificationsGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot true the inflated view is added to it; otherwise root
    // only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationsGlobalBinding>inflateInternal(inflater, R.layout.fragment_notifications_global, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationsGlobalBinding>inflateInternal(inflater, R.layout.fragment_notifications_global, null, false, component);
  }

  public static FragmentNotificationsGlobalBinding bind(@NonNull View view) {
    // Uses the default component. The view must come from this same layout, because the overload
    // below casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsGlobalBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentNotificationsGlobalBinding)bind(component, view, R.layout.fragment_notifications_global);
  }
}
