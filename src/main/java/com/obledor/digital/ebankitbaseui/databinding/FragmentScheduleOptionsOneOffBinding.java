/*
 * Inflates the one-off schedule options layout, or binds to a view inflated from it, and returns a
 * typed binding. All overloads finish in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.fragment_schedule_options_one_off. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms that take one.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

/**
 * Gives typed access to the views of fragment_schedule_options_one_off.
 */
public abstract class FragmentScheduleOptionsOneOffBinding extends ViewDataBinding {
  /**
   * Subclasses pass their count of observed fields; the implementation in this package passes 0.
   */
  protected FragmentScheduleOptionsOneOffBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot chooses whether the inflated view is added to root; with false, root only shapes
   * the layout parameters.
   */
  @NonNull
  public static FragmentScheduleOptionsOneOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentScheduleOptionsOneOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScheduleOptionsOneOffBinding>inflateInternal(inflater, R.layout.fragment_schedule_options_one_off, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScheduleOptionsOneOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is inflated without a parent and is not attached, so the caller must place it in a
   * container.
   */
  @Deprecated
  @NonNull
  public static FragmentScheduleOptionsOneOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentScheduleOptionsOneOffBinding>inflateInternal(inflater, R.layout.fragment_schedule_options_one_off, null, false, component);
  }

  public static FragmentScheduleOptionsOneOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * bind picks the binding by this layout id, and the result is cast to this class.
   */
  @Deprecated
  public static FragmentScheduleOptionsOneOffBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentScheduleOptionsOneOffBinding)bind(component, view, R.layout.fragment_schedule_options_one_off);
  }
}
