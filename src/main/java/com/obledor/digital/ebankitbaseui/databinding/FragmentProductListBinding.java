/*
 * Declares the view handles for the fragment_product_list layout, a RelativeLayout root holding a
 * RecyclerView, and has no data variables. Each inflate overload leads to
 * ViewDataBinding.inflateInternal with R.layout.fragment_product_list. The bind overloads attach
 * to a view that is already inflated. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitbaseui.R;

public abstract class FragmentProductListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout fragmentProductListCl;

  @NonNull
  public final RecyclerView productsListRv;

  /**
   * The subclass passes views it has already found, in this order.
   */
  protected FragmentProductListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout fragmentProductListCl, RecyclerView productsListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentProductListCl = fragmentProductListCl;
    this.productsListRv = productsListRv;
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the new view is added to
    // root or only takes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProductListBinding>inflateInternal(inflater, R.layout.fragment_product_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false gives a detached view with no parent layout params.
    return ViewDataBinding.<FragmentProductListBinding>inflateInternal(inflater, R.layout.fragment_product_list, null, false, component);
  }

  public static FragmentProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for this layout id being of this type.
    return (FragmentProductListBinding)bind(component, view, R.layout.fragment_product_list);
  }
}
