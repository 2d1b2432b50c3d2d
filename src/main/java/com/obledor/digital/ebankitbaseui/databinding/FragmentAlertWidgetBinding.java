/*
 * Gives typed access to the alert widget fragment layout, whose only exposed view is the
 * alertWidgetCl container. The inflate overloads differ only in whether a parent and attach flag
 * are given and which binding component is used. Each ends in inflateInternal with
 * R.layout.fragment_alert_widget, while bind wraps a view already inflated from that layout.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public abstract class FragmentAlertWidgetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout alertWidgetCl;

  protected FragmentAlertWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout alertWidgetCl) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once, here, and never reassigned, so the reference stays valid for as long as the
    // binding lives.
    this.alertWidgetCl = alertWidgetCl;
  }

  @NonNull
  public static FragmentAlertWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true, the returned binding's root
    // is already a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlertWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAlertWidgetBinding>inflateInternal(inflater, R.layout.fragment_alert_widget, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlertWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlertWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAlertWidgetBinding>inflateInternal(inflater, R.layout.fragment_alert_widget, null, false, component);
  }

  public static FragmentAlertWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlertWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAlertWidgetBinding)bind(component, view, R.layout.fragment_alert_widget);
  }
}
