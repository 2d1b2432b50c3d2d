/*
 * Declares the view handles for the fragment_product_details_transactions layout: a RelativeLayout
 * root, the binding of an included loading view, and a RecyclerView. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with that layout id. The bind overloads wrap a view that is
 * already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass finds the views and hands them to
 * the protected constructor, which stores them in final fields.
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
import com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding;

public abstract class FragmentProductDetailsTransactionsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout fragmentProductDetailsTransactionsRl;

  /**
   * This is a nested binding, not a View, so the loading view's own views are reached through it.
   */
  @NonNull
  public final EbkLoadingViewBinding pageLv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes views it has already located, and _localFieldCount tells the base class
   * how many observed fields it tracks.
   */
  protected FragmentProductDetailsTransactionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout fragmentProductDetailsTransactionsRl,
      EbkLoadingViewBinding pageLv, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentProductDetailsTransactionsRl = fragmentProductDetailsTransactionsRl;
    this.pageLv = pageLv;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentProductDetailsTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, root supplies layout params, and attachToRoot decides whether the
    // inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductDetailsTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProductDetailsTransactionsBinding>inflateInternal(inflater, R.layout.fragment_product_details_transactions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductDetailsTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductDetailsTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the view is neither attached nor given layout params from a
    // parent.
    return ViewDataBinding.<FragmentProductDetailsTransactionsBinding>inflateInternal(inflater, R.layout.fragment_product_details_transactions, null, false, component);
  }

  public static FragmentProductDetailsTransactionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductDetailsTransactionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it to this type.
    return (FragmentProductDetailsTransactionsBinding)bind(component, view, R.layout.fragment_product_details_transactions);
  }
}
