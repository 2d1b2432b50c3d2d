/*
 * Declares the no-products layout's binding: three view references and no bound variable. The
 * `inflate` and `bind` overloads obtain an instance for
 * `R.layout.fragment_open_account_no_products`, and those without a component argument delegate
 * with `DataBindingUtil.getDefaultComponent()`.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitaccountopeningui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;

public abstract class FragmentOpenAccountNoProductsBinding extends ViewDataBinding {
  /**
   * A plain `View` reference, not a widget subtype, so only `View` methods are available on it
   * without a cast.
   */
  @NonNull
  public final View hiddenView;

  @NonNull
  public final EbkButton noProductsButton;

  @NonNull
  public final AppCompatImageView noProductsIcon;

  /**
   * Stores the three views as passed; a subclass must supply them in this parameter order.
   */
  protected FragmentOpenAccountNoProductsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View hiddenView, EbkButton noProductsButton,
      AppCompatImageView noProductsIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hiddenView = hiddenView;
    this.noProductsButton = noProductsButton;
    this.noProductsIcon = noProductsIcon;
  }

  @NonNull
  public static FragmentOpenAccountNoProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenAccountNoProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOpenAccountNoProductsBinding>inflateInternal(inflater, R.layout.fragment_open_account_no_products, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching, leaving the caller to place the root view.
   */
  @NonNull
  public static FragmentOpenAccountNoProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenAccountNoProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOpenAccountNoProductsBinding>inflateInternal(inflater, R.layout.fragment_open_account_no_products, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout through the default component.
   */
  public static FragmentOpenAccountNoProductsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenAccountNoProductsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOpenAccountNoProductsBinding)bind(component, view, R.layout.fragment_open_account_no_products);
  }
}
