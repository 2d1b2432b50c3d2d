/*
 * Wraps the ebk_product_item_adapter_view layout, whose single exposed view is an
 * EbkProductItemView, and offers inflate and bind entry points for it. The three-argument and
 * one-argument inflate overloads supply DataBindingUtil.getDefaultComponent() and delegate to
 * their deprecated counterparts, which call inflateInternal with the layout id. bind does the same
 * through the base bind.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView;

public abstract class EbkProductItemAdapterViewBinding extends ViewDataBinding {
  @NonNull
  public final EbkProductItemView ebkProductItemView;

  /**
   * Keeps the product item view passed in by the subclass; in EbkProductItemAdapterViewBindingImpl
   * that view is also the layout root.
   */
  protected EbkProductItemAdapterViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkProductItemView ebkProductItemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkProductItemView = ebkProductItemView;
  }

  @NonNull
  public static EbkProductItemAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkProductItemAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the item is returned
    // unattached.
    return ViewDataBinding.<EbkProductItemAdapterViewBinding>inflateInternal(inflater, R.layout.ebk_product_item_adapter_view, root, attachToRoot, component);
  }

  @NonNull
  public static EbkProductItemAdapterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkProductItemAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent returns the item with no layout parameters from a parent.
    return ViewDataBinding.<EbkProductItemAdapterViewBinding>inflateInternal(inflater, R.layout.ebk_product_item_adapter_view, null, false, component);
  }

  public static EbkProductItemAdapterViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkProductItemAdapterViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, because the result is cast to this type.
    return (EbkProductItemAdapterViewBinding)bind(component, view, R.layout.ebk_product_item_adapter_view);
  }
}
