/*
 * Exposes the two LinearLayouts of fragment_dashboard, dashboardWidgetsContainer and
 * feedbackContainerLayout, along with the static ways to inflate or bind that layout. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_dashboard, and each bind
 * overload ends in ViewDataBinding.bind with that id. The short overloads fill in
 * DataBindingUtil.getDefaultComponent(). FragmentDashboardBindingImpl supplies the two views
 * through the protected constructor.
 */
package com.obledor.digital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.R;

/**
 * Binding for R.layout.fragment_dashboard: the offline banner container and the column the widgets are added to.
 */
public abstract class FragmentDashboardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dashboardWidgetsContainer;

  @NonNull
  public final LinearLayout feedbackContainerLayout;

  /**
   * Parameters are in alphabetical order, not the slot order the subclass uses, so the subclass
   * passes slot 2 first and slot 1 second.
   */
  protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dashboardWidgetsContainer, LinearLayout feedbackContainerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashboardWidgetsContainer = dashboardWidgetsContainer;
    this.feedbackContainerLayout = feedbackContainerLayout;
  }

  /**
   * With a null root, no parent layout parameters are applied to the inflated root.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_dashboard, reusing its views rather than creating
   * new ones.
   */
  public static FragmentDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDashboardBinding)bind(component, view, R.layout.fragment_dashboard);
  }
}
