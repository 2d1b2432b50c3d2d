/*
 * Declares the binding type for the fragment_corporate_product_list layout and exposes its root
 * FrameLayout. Each inflate overload ends in ViewDataBinding.inflateInternal with that layout id,
 * and each bind overload ends in ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil's default component. The concrete subclass supplies the container through the
 * protected constructor.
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

public abstract class FragmentCorporateProductListBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; the Impl passes bindings[0], which is the layout's root
   * view.
   */
  @NonNull
  public final FrameLayout corporateProductListContainer;

  protected FragmentCorporateProductListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout corporateProductListContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.corporateProductListContainer = corporateProductListContainer;
  }

  @NonNull
  public static FragmentCorporateProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // The non-deprecated overloads only fill in the default component and delegate to the
    // deprecated ones, which do the work.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCorporateProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentCorporateProductListBinding>inflateInternal(inflater, R.layout.fragment_corporate_product_list, container, attachToParent, component);
  }

  @NonNull
  public static FragmentCorporateProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCorporateProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent together with attachToParent false returns a view that is not yet attached to
    // any parent.
    return ViewDataBinding.<FragmentCorporateProductListBinding>inflateInternal(inflater, R.layout.fragment_corporate_product_list, null, false, component);
  }

  public static FragmentCorporateProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCorporateProductListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the mapper builds FragmentCorporateProductListBindingImpl for this
    // layout id, and a view with a wrong tag makes the mapper throw before the cast.
    return (FragmentCorporateProductListBinding)bind(component, view, R.layout.fragment_corporate_product_list);
  }
}
