/*
 * Declares the binding type for fragment_cl_schedule_options_one_off, whose only exposed view is a
 * date selector, along with the static ways to inflate or bind it. Every overload passes this
 * layout id to ViewDataBinding, and DataBinderMapperImpl.getDataBinder creates
 * FragmentClScheduleOptionsOneOffBindingImpl once the root tag matches.
 */
package com.obledor.digital.marketplacebaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView;
import com.obledor.digital.marketplacebaseui.R;

public abstract class FragmentClScheduleOptionsOneOffBinding extends ViewDataBinding {

  @NonNull
  public final EbkDateSelectorView oneOffDatePicker;

  protected FragmentClScheduleOptionsOneOffBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkDateSelectorView oneOffDatePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored as given; the subclass supplies the root view itself here.
    this.oneOffDatePicker = oneOffDatePicker;
  }

  @NonNull
  public static FragmentClScheduleOptionsOneOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, DataBindingUtil's default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClScheduleOptionsOneOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClScheduleOptionsOneOffBinding>inflateInternal(inflater, R.layout.fragment_cl_schedule_options_one_off, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClScheduleOptionsOneOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClScheduleOptionsOneOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is returned unattached.
    return ViewDataBinding.<FragmentClScheduleOptionsOneOffBinding>inflateInternal(inflater, R.layout.fragment_cl_schedule_options_one_off, null, false, component);
  }

  @NonNull
  public static FragmentClScheduleOptionsOneOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClScheduleOptionsOneOffBinding bind(@NonNull View view,
      @Nullable Object component) {
    // A view with no tag makes the mapper throw RuntimeException, and a view with any other tag
    // makes it throw IllegalArgumentException.
    return (FragmentClScheduleOptionsOneOffBinding)bind(component, view, R.layout.fragment_cl_schedule_options_one_off);
  }
}
