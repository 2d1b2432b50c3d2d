/*
 * Holds the history layout's swipe list and circular progress indicator as final fields. It builds
 * the binding either from an inflater or from an existing view. Inflation goes through
 * inflateInternal with R.layout.fragment_notifications_history_list, using either the default
 * binding component or one the caller passes. The root has no field of its own and is reached
 * through getRoot().
 */
package com.obledor.digital.ebankitnotificationsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitnotificationsui.R;

/**
 * Typed access to the views of fragment_notifications_history_list: the notifications list and its paging indicator.
 */
public abstract class FragmentNotificationsHistoryListBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressIndicator loadingProgressBar;

  @NonNull
  public final EbkSwipeDragNDropListView notificationsHistoryList;

  /**
   * Only the two child views are stored; the superclass constructor keeps the root.
   */
  protected FragmentNotificationsHistoryListBinding(Object _bindingComponent, View _root, int _localFieldCount, CircularProgressIndicator loadingProgressBar, EbkSwipeDragNDropListView notificationsHistoryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingProgressBar = loadingProgressBar;
    this.notificationsHistoryList = notificationsHistoryList;
  }

  @NonNull
  public static FragmentNotificationsHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chooses the default component so the caller only decides the parent and whether to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root right away; a null root with
    // true cannot attach anything.
    return ViewDataBinding.<FragmentNotificationsHistoryListBinding>inflateInternal(inflater, R.layout.fragment_notifications_history_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationsHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root stands alone until the caller
    // places it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationsHistoryListBinding>inflateInternal(inflater, R.layout.fragment_notifications_history_list, null, false, component);
  }

  public static FragmentNotificationsHistoryListBinding bind(@NonNull View view) {
    // The view has to come from this layout, because the library looks up the binding class by
    // R.layout.fragment_notifications_history_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsHistoryListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned object is cast to this type, so it must be a binding made for this layout.
    return (FragmentNotificationsHistoryListBinding)bind(component, view, R.layout.fragment_notifications_history_list);
  }
}
