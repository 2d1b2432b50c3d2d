/*
 * Declares the binding type for the fragment_group_product_selector_fragment layout and exposes
 * the root FrameLayout as groupSelectorContainer. The inflate overloads go to
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads go to
 * ViewDataBinding.bind, which dispatches through the module's mapper. Any overload lacking a
 * component uses DataBindingUtil's default one. FragmentGroupProductSelectorFragmentBindingImpl
 * supplies the container when it calls the protected constructor.
 */
package com.obledor.digital.ebankitaccountgroupsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitaccountgroupsui.R;

public abstract class FragmentGroupProductSelectorFragmentBinding extends ViewDataBinding {
  /**
   * Set exactly once; the Impl passes the layout root that mapBindings placed at index 0.
   */
  @NonNull
  public final FrameLayout groupSelectorContainer;

  protected FragmentGroupProductSelectorFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout groupSelectorContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupSelectorContainer = groupSelectorContainer;
  }

  @NonNull
  public static FragmentGroupProductSelectorFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
    // Only adds the default component and delegates, so both inflate paths produce the same
    // binding class.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupProductSelectorFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent,
      @Nullable Object component) {
    // When attachToParent is true the inflated root is added to container; when false, container
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentGroupProductSelectorFragmentBinding>inflateInternal(inflater, R.layout.fragment_group_product_selector_fragment, container, attachToParent, component);
  }

  @NonNull
  public static FragmentGroupProductSelectorFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupProductSelectorFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root is detached and must be added to a hierarchy by the
    // caller.
    return ViewDataBinding.<FragmentGroupProductSelectorFragmentBinding>inflateInternal(inflater, R.layout.fragment_group_product_selector_fragment, null, false, component);
  }

  public static FragmentGroupProductSelectorFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupProductSelectorFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper rejects a view whose tag is not
    // "layout/fragment_group_product_selector_fragment_0" with an IllegalArgumentException, so a
    // successful call always yields the matching Impl for the cast.
    return (FragmentGroupProductSelectorFragmentBinding)bind(component, view, R.layout.fragment_group_product_selector_fragment);
  }
}
