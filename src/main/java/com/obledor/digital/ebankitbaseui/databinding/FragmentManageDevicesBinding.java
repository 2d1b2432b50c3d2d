/*
 * Declares the typed view holder for the manage-devices layout: a root LinearLayout, a subtitle
 * TextView and a swipe, drag-and-drop list view. Its static inflate and bind factories all end in
 * inflateInternal or the base bind with the fragment_manage_devices layout, and they return this
 * abstract type.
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
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView;

/**
 * The fields are fixed at construction; the layout-specific rebind logic lives in the subclass.
 */
public abstract class FragmentManageDevicesBinding extends ViewDataBinding {
  @NonNull
  public final EbkSwipeDragNDropListView manageDevicesListItems;

  @NonNull
  public final LinearLayout manageDevicesLl;

  @NonNull
  public final TextView manageDevicesSubTitle;

  /**
   * The parameter order (list, root, subtitle) must match what the subclass passes from its slots.
   */
  protected FragmentManageDevicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkSwipeDragNDropListView manageDevicesListItems, LinearLayout manageDevicesLl,
      TextView manageDevicesSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.manageDevicesListItems = manageDevicesListItems;
    this.manageDevicesLl = manageDevicesLl;
    this.manageDevicesSubTitle = manageDevicesSubTitle;
  }

  @NonNull
  public static FragmentManageDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component set through DataBindingUtil, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object
   */
  @Deprecated
  @NonNull
  public static FragmentManageDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and attachToRoot decides whether the new views are also
    // added to it.
    return ViewDataBinding.<FragmentManageDevicesBinding>inflateInternal(inflater, R.layout.fragment_manage_devices, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManageDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object
   */
  @Deprecated
  @NonNull
  public static FragmentManageDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is unattached.
    return ViewDataBinding.<FragmentManageDevicesBinding>inflateInternal(inflater, R.layout.fragment_manage_devices, null, false, component);
  }

  @NonNull
  public static FragmentManageDevicesBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object
   */
  @Deprecated
  @NonNull
  public static FragmentManageDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_manage_devices layout.
    return (FragmentManageDevicesBinding)bind(component, view, R.layout.fragment_manage_devices);
  }
}
