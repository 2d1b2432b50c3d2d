/*
 * Holds the two views of manage_autodeposits_list_fragment, an extended floating action button and
 * an EbkSwipeDragNDropListView, as final fields set by the protected constructor. The static
 * inflate and bind factories turn the layout resource or an existing root view into a binding of
 * this type. Each overload without a component adds DataBindingUtil's default component and
 * delegates to a deprecated overload that calls ViewDataBinding.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.R;

/**
 * Gives typed access to the views of manage_autodeposits_list_fragment.
 */
public abstract class ManageAutodepositsListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton addAutodepositFloating;

  @NonNull
  public final com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView recyclerView;

  /**
   * The button comes first and the list second, matching the order of slots 1 and 2 in the
   * subclass.
   */
  protected ManageAutodepositsListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton addAutodepositFloating,
      com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAutodepositFloating = addAutodepositFloating;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ManageAutodepositsListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ManageAutodepositsListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates from the manage_autodeposits_list_fragment layout; the generic type argument fixes
    // the returned binding type.
    return ViewDataBinding.<ManageAutodepositsListFragmentBinding>inflateInternal(inflater, R.layout.manage_autodeposits_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ManageAutodepositsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to an inflation with a null parent that is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ManageAutodepositsListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ManageAutodepositsListFragmentBinding>inflateInternal(inflater, R.layout.manage_autodeposits_list_fragment, null, false, component);
  }

  public static ManageAutodepositsListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManageAutodepositsListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed must be this layout's root for the cast to hold.
    return (ManageAutodepositsListFragmentBinding)bind(component, view, R.layout.manage_autodeposits_list_fragment);
  }
}
