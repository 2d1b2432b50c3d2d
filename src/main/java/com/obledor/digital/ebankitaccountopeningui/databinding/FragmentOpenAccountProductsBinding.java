/*
 * Typed access to the three views of the products layout (a ViewPager2, an EbkDotView and the root
 * LinearLayout), plus the ways to create the binding. The inflate overloads inflate that layout
 * through ViewDataBinding.inflateInternal, and bind wraps a view already inflated from it.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(). The constructor only
 * stores the views that FragmentOpenAccountProductsBindingImpl hands in, so the fields stay fixed
 * for the life of the binding.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.obledor.digital.ebankitaccountopeningui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView;

/**
 * Binding for fragment_open_account_products: the views that its fragment looks up.
 */
public abstract class FragmentOpenAccountProductsBinding extends ViewDataBinding {
  /**
   * Slot 2 of the subclass's binding array.
   */
  @NonNull
  public final EbkDotView productsIndicatorDots;

  /**
   * Slot 1 of the subclass's binding array.
   */
  @NonNull
  public final ViewPager2 productsVp;

  /**
   * Slot 0: the root view, found by its binding tag rather than by an id.
   */
  @NonNull
  public final LinearLayout vpProductsLayout;

  /**
   * This parameter order must match the casts in the subclass constructor. That subclass passes 0
   * for _localFieldCount.
   */
  protected FragmentOpenAccountProductsBinding(Object _bindingComponent, View _root, int _localFieldCount, EbkDotView productsIndicatorDots, ViewPager2 productsVp, LinearLayout vpProductsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productsIndicatorDots = productsIndicatorDots;
    this.productsVp = productsVp;
    this.vpProductsLayout = vpProductsLayout;
  }

  @NonNull
  public static FragmentOpenAccountProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root gives the layout params, and attachToRoot decides whether the view is also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static FragmentOpenAccountProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOpenAccountProductsBinding>inflateInternal(inflater, R.layout.fragment_open_account_products, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOpenAccountProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenAccountProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so no container's layout params are applied and the view
    // stays detached.
    return ViewDataBinding.<FragmentOpenAccountProductsBinding>inflateInternal(inflater, R.layout.fragment_open_account_products, null, false, component);
  }

  public static FragmentOpenAccountProductsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenAccountProductsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; it is bound without inflating it again.
    return (FragmentOpenAccountProductsBinding)bind(component, view, R.layout.fragment_open_account_products);
  }
}
