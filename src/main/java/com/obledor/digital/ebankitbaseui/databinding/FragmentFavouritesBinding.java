/*
 * Exposes the two views of the fragment_favourites layout, the horizontal list and the
 * ConstraintLayout, as final typed fields, with static inflate and bind factories for that layout.
 * The short forms delegate to deprecated overloads using DataBindingUtil's default component, and
 * those call ViewDataBinding.inflateInternal or the base bind with the layout id, casting the
 * result to this class.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkHorizontalList.EbkHorizontalList;

public abstract class FragmentFavouritesBinding extends ViewDataBinding {
  @NonNull
  public final EbkHorizontalList favouritesEbkHorizontalList;

  @NonNull
  public final ConstraintLayout fragmentFavouritesCl;

  /**
   * Parameters follow the field order, and a subclass must pass its views in this same order.
   */
  protected FragmentFavouritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EbkHorizontalList favouritesEbkHorizontalList, ConstraintLayout fragmentFavouritesCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favouritesEbkHorizontalList = favouritesEbkHorizontalList;
    this.fragmentFavouritesCl = fragmentFavouritesCl;
  }

  /**
   * Inflates with no parent and without attaching, so parent-dependent root attributes are not
   * applied.
   */
  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFavouritesBinding>inflateInternal(inflater, R.layout.fragment_favourites, null, false, component);
  }

  /**
   * A non-null root supplies layout params for the root view; attachToRoot decides whether the
   * view is also added to it.
   */
  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFavouritesBinding>inflateInternal(inflater, R.layout.fragment_favourites, root, attachToRoot, component);
  }

  /**
   * Expects a view already inflated from fragment_favourites.
   */
  public static FragmentFavouritesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavouritesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (FragmentFavouritesBinding)bind(component, view, R.layout.fragment_favourites);
  }
}
