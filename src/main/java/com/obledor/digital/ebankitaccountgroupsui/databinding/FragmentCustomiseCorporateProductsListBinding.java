/*
 * Declares the binding type for the fragment_customise_corporate_products_list layout, with its
 * root FrameLayout as the single public field. Four inflate overloads reach
 * ViewDataBinding.inflateInternal with that layout id, and two bind overloads reach
 * ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The subclass
 * FragmentCustomiseCorporateProductsListBindingImpl fills the field through the protected
 * constructor.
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

public abstract class FragmentCustomiseCorporateProductsListBinding extends ViewDataBinding {
  /**
   * Final and non-null; it is the root of the inflated layout, taken from index 0 of the mapped
   * bindings.
   */
  @NonNull
  public final FrameLayout customiseCorporateProductsListContainer;

  protected FragmentCustomiseCorporateProductsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout customiseCorporateProductsListContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customiseCorporateProductsListContainer = customiseCorporateProductsListContainer;
  }

  @NonNull
  public static FragmentCustomiseCorporateProductsListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
    // Delegates to the four-argument overload with the default component, so both paths inflate
    // the same layout.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomiseCorporateProductsListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent,
      @Nullable Object component) {
    // attachToParent decides whether the new root is added to container; container still supplies
    // layout parameters when it is not null.
    return ViewDataBinding.<FragmentCustomiseCorporateProductsListBinding>inflateInternal(inflater, R.layout.fragment_customise_corporate_products_list, container, attachToParent, component);
  }

  @NonNull
  public static FragmentCustomiseCorporateProductsListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomiseCorporateProductsListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false yields a detached root, for callers that add the view themselves.
    return ViewDataBinding.<FragmentCustomiseCorporateProductsListBinding>inflateInternal(inflater, R.layout.fragment_customise_corporate_products_list, null, false, component);
  }

  public static FragmentCustomiseCorporateProductsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomiseCorporateProductsListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Dispatch goes through the mapper, which throws IllegalArgumentException when the view's tag
    // is not "layout/fragment_customise_corporate_products_list_0", so the cast only runs on the
    // matching Impl.
    return (FragmentCustomiseCorporateProductsListBinding)bind(component, view, R.layout.fragment_customise_corporate_products_list);
  }
}
