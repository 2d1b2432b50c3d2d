/*
 * Declares typed handles on the payees list layout: an ExtendedFloatingActionButton, a
 * NestedScrollView and an EbkSwipeDragNDropListView, all supplied by the subclass constructor. The
 * static inflate and bind methods create an instance for R.layout.payees_list_fragment. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * overloads.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView;
import com.obledor.digital.marketplaceBillPaymentsUI.R;

/**
 * Typed handles on the views of R.layout.payees_list_fragment.
 * Each field is final and is set once, in the constructor.
 */
public abstract class PayeesListFragmentBinding extends ViewDataBinding {

  public final ExtendedFloatingActionButton addPayeeFloatingButtonMenu;

  public final NestedScrollView nestedScrollView;

  /**
   * Held as an EbkSwipeDragNDropListView; the subclass casts slot 2 to that type.
   */
  public final EbkSwipeDragNDropListView recyclerView;

  /**
   * The parameter order is a contract with the subclass, which passes bindings-array entries in
   * exactly this order.
   */
  protected PayeesListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ExtendedFloatingActionButton addPayeeFloatingButtonMenu, NestedScrollView nestedScrollView, EbkSwipeDragNDropListView recyclerView) {
    // Only the root and the local field count go to ViewDataBinding; the three handles are kept
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.addPayeeFloatingButtonMenu = addPayeeFloatingButtonMenu;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PayeesListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PayeesListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view joins root; with false, root only shapes its layout
    // parameters.
    return ViewDataBinding.<PayeesListFragmentBinding>inflateInternal(inflater, R.layout.payees_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PayeesListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PayeesListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false returns a detached view that the caller must add to a
    // container.
    return ViewDataBinding.<PayeesListFragmentBinding>inflateInternal(inflater, R.layout.payees_list_fragment, null, false, component);
  }

  public static PayeesListFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PayeesListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the result of the inherited bind, which is looked up by this layout id.
    return (PayeesListFragmentBinding)bind(component, view, R.layout.payees_list_fragment);
  }
}
