/*
 * Declares the typed view fields of the fragment_cl_schedule_options layout, and the static ways
 * to get a binding for it. The layout is a root LinearLayout holding a TabLayout, a ViewPager2,
 * and schedule and cancel buttons. Every inflate and bind overload passes this layout id to
 * ViewDataBinding, which ends in DataBinderMapperImpl.getDataBinder creating
 * FragmentClScheduleOptionsBindingImpl after it checks the root tag. The constructor only stores
 * views that the subclass has already located.
 */
package com.obledor.digital.marketplacebaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.marketplacebaseui.R;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentClScheduleOptionsBinding extends ViewDataBinding {

  @NonNull
  public final EbkButton scheduleOptionsCancelButton;

  @NonNull
  public final LinearLayout scheduleOptionsLayout;

  @NonNull
  public final EbkButton scheduleOptionsScheduleButton;

  @NonNull
  public final TabLayout scheduleOptionsTabsLayout;

  @NonNull
  public final ViewPager2 scheduleOptionsViewPager;

  /**
   * _localFieldCount is the number of observable slots the superclass tracks; the subclass passes
   * 0.
   */
  protected FragmentClScheduleOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkButton scheduleOptionsCancelButton,
      LinearLayout scheduleOptionsLayout, EbkButton scheduleOptionsScheduleButton,
      TabLayout scheduleOptionsTabsLayout, ViewPager2 scheduleOptionsViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scheduleOptionsCancelButton = scheduleOptionsCancelButton;
    this.scheduleOptionsLayout = scheduleOptionsLayout;
    this.scheduleOptionsScheduleButton = scheduleOptionsScheduleButton;
    this.scheduleOptionsTabsLayout = scheduleOptionsTabsLayout;
    this.scheduleOptionsViewPager = scheduleOptionsViewPager;
  }

  @NonNull
  public static FragmentClScheduleOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClScheduleOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClScheduleOptionsBinding>inflateInternal(inflater, R.layout.fragment_cl_schedule_options, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClScheduleOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClScheduleOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root's layout parameters are not resolved
    // against a parent and the caller must add the view itself.
    return ViewDataBinding.<FragmentClScheduleOptionsBinding>inflateInternal(inflater, R.layout.fragment_cl_schedule_options, null, false, component);
  }

  @NonNull
  public static FragmentClScheduleOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClScheduleOptionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout with its tag intact; any other tag
    // makes the mapper throw before the cast is reached.
    return (FragmentClScheduleOptionsBinding)bind(component, view, R.layout.fragment_cl_schedule_options);
  }
}
