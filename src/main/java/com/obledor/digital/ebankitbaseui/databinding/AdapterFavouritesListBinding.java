/*
 * Offers static entry points that inflate or attach the adapter_favourites_list layout and return
 * it as this binding type; the view lookup and rebinding happen in the concrete subclass. Each
 * overload without a component passes DataBindingUtil's default component on. The inflate
 * overloads end in inflateInternal, and bind goes through ViewDataBinding.bind.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

/**
 * Gives typed access to the views of adapter_favourites_list.
 */
public abstract class AdapterFavouritesListBinding extends ViewDataBinding {
  protected AdapterFavouritesListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AdapterFavouritesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterFavouritesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is also added to root; the returned binding wraps
    // the inflated layout, not root.
    return ViewDataBinding.<AdapterFavouritesListBinding>inflateInternal(inflater, R.layout.adapter_favourites_list, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterFavouritesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterFavouritesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so nothing is attached and the layout params of the layout's root
    // element are not applied.
    return ViewDataBinding.<AdapterFavouritesListBinding>inflateInternal(inflater, R.layout.adapter_favourites_list, null, false, component);
  }

  public static AdapterFavouritesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterFavouritesListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an adapter_favourites_list layout; the cast throws if the
    // binding found for it is of another type.
    return (AdapterFavouritesListBinding)bind(component, view, R.layout.adapter_favourites_list);
  }
}
