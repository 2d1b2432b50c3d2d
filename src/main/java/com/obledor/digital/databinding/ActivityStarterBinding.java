/*
 * Exposes the single starterActivityContainer view of the activity_starter layout and the static
 * inflate and bind entry points for it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_starter, and each bind overload ends in
 * ViewDataBinding.bind with that id. The short forms supply DataBindingUtil.getDefaultComponent(),
 * and ActivityStarterBindingImpl sets the field through the protected constructor.
 */
package com.obledor.digital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.R;

/**
 * Binding for R.layout.activity_starter: the container that holds the start-up error or blocked-device screen.
 */
public abstract class ActivityStarterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout starterActivityContainer;

  protected ActivityStarterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout starterActivityContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.starterActivityContainer = starterActivityContainer;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityStarterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStarterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStarterBinding>inflateInternal(inflater, R.layout.activity_starter, root, attachToRoot, component);
  }

  /**
   * Uses no parent and no attachment, so the caller adds the returned root to a hierarchy.
   */
  @NonNull
  public static ActivityStarterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStarterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStarterBinding>inflateInternal(inflater, R.layout.activity_starter, null, false, component);
  }

  /**
   * Reads the views from an already inflated activity_starter tree instead of inflating a new one.
   */
  public static ActivityStarterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStarterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStarterBinding)bind(component, view, R.layout.activity_starter);
  }
}
