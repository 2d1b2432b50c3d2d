/*
 * Gives typed access to the product details layout. That layout has a ViewFlipper as its root, a
 * scroll view with a linear content area, and an included loading view held as its own binding.
 * The concrete subclass resolves these views and passes them to the protected constructor. Callers
 * reach the binding only through the static inflate and bind methods, which supply the
 * fragment_product_details layout id to the data binding library. The layout declares no
 * variables.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding;

public abstract class FragmentProductDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fragmentProductDetailLl;

  @NonNull
  public final NestedScrollView fragmentProductDetailsNsv;

  @NonNull
  public final ViewFlipper fragmentProductDetailsVf;

  /**
   * A nested binding from the components module rather than a View; the subclass invalidates it
   * and passes lifecycle owners to it alongside its own.
   */
  @NonNull
  public final EbkLoadingViewBinding pageLv;

  /**
   * Each argument is a view already found by the subclass; the fields are assigned here and never
   * reassigned.
   */
  protected FragmentProductDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout fragmentProductDetailLl,
      NestedScrollView fragmentProductDetailsNsv, ViewFlipper fragmentProductDetailsVf,
      EbkLoadingViewBinding pageLv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentProductDetailLl = fragmentProductDetailLl;
    this.fragmentProductDetailsNsv = fragmentProductDetailsNsv;
    this.fragmentProductDetailsVf = fragmentProductDetailsVf;
    this.pageLv = pageLv;
  }

  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates fragment_product_details and returns the binding instance registered
    // for it.
    return ViewDataBinding.<FragmentProductDetailsBinding>inflateInternal(inflater, R.layout.fragment_product_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is detached and lacks layout parameters from a
    // container.
    return ViewDataBinding.<FragmentProductDetailsBinding>inflateInternal(inflater, R.layout.fragment_product_details, null, false, component);
  }

  public static FragmentProductDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static FragmentProductDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view from this layout; the library's result is cast to this type.
    return (FragmentProductDetailsBinding)bind(component, view, R.layout.fragment_product_details);
  }
}
