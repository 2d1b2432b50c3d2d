/*
 * Exposes static ways to get a typed binding for the shared favourites details layout, by
 * inflating it or by wrapping an existing view. The component-free overloads pass the default
 * component from DataBindingUtil into the deprecated overloads. Every path therefore ends in a
 * call that supplies this layout id.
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
 * Gives typed access to the views of fragment_shared_favourites_details.
 */
public abstract class FragmentSharedFavouritesDetailsBinding extends ViewDataBinding {
  /**
   * The local field count given by a subclass sets how many observables the base class can track.
   */
  protected FragmentSharedFavouritesDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentSharedFavouritesDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSharedFavouritesDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id under root and returns the binding typed for it.
    return ViewDataBinding.<FragmentSharedFavouritesDetailsBinding>inflateInternal(inflater, R.layout.fragment_shared_favourites_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSharedFavouritesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSharedFavouritesDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and no attach, so the root view comes back detached.
    return ViewDataBinding.<FragmentSharedFavouritesDetailsBinding>inflateInternal(inflater, R.layout.fragment_shared_favourites_details, null, false, component);
  }

  public static FragmentSharedFavouritesDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSharedFavouritesDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding result to this class for the layout id given.
    return (FragmentSharedFavouritesDetailsBinding)bind(component, view, R.layout.fragment_shared_favourites_details);
  }
}
