/*
 * Gives typed access to six views of the main product details layout, so callers can use them
 * without id lookups. Among them are a product RecyclerView, an EbkDotView, a TabLayout and a
 * ViewPager2. The static inflate and bind methods give the fragment_product_details_main layout id
 * to the data binding library, which builds the concrete binding. That binding passes each view to
 * the protected constructor. The layout declares no variables, and nothing in this class links the
 * tabs, pager or list together.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentProductDetailsMainBinding extends ViewDataBinding {
  @NonNull
  public final EbkDotView productDetailDotsView;

  @NonNull
  public final RecyclerView productDetailProductsRv;

  @NonNull
  public final TabLayout productDetailTabsLayout;

  @NonNull
  public final ConstraintLayout productDetailsMainLayout;

  @NonNull
  public final LinearLayout productDetailsTopContent;

  @NonNull
  public final ViewPager2 productDetailsViewPager;

  /**
   * Takes views already resolved by the subclass and stores each once in a final field.
   */
  protected FragmentProductDetailsMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkDotView productDetailDotsView,
      RecyclerView productDetailProductsRv, TabLayout productDetailTabsLayout,
      ConstraintLayout productDetailsMainLayout, LinearLayout productDetailsTopContent,
      ViewPager2 productDetailsViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productDetailDotsView = productDetailDotsView;
    this.productDetailProductsRv = productDetailProductsRv;
    this.productDetailTabsLayout = productDetailTabsLayout;
    this.productDetailsMainLayout = productDetailsMainLayout;
    this.productDetailsTopContent = productDetailsTopContent;
    this.productDetailsViewPager = productDetailsViewPager;
  }

  @NonNull
  public static FragmentProductDetailsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. root supplies layout parameters, and attachToRoot
    // decides whether the new view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentProductDetailsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands fragment_product_details_main to the library, which inflates it and returns the
    // matching binding.
    return ViewDataBinding.<FragmentProductDetailsMainBinding>inflateInternal(inflater, R.layout.fragment_product_details_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductDetailsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentProductDetailsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is detached and has no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentProductDetailsMainBinding>inflateInternal(inflater, R.layout.fragment_product_details_main, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentProductDetailsMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static FragmentProductDetailsMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's ViewDataBinding result for this layout id is cast to this type.
    return (FragmentProductDetailsMainBinding)bind(component, view, R.layout.fragment_product_details_main);
  }
}
