/*
 * Abstract binding for the ebk_fragment_base_dialog layout that exposes its app bar, toolbar and
 * dialog container as final fields. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with this layout id. The non-deprecated overloads supply
 * DataBindingUtil's default component. A subclass such as EbkFragmentBaseDialogBindingImpl passes
 * the mapped views in through the protected constructor.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class EbkFragmentBaseDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * _localFieldCount sizes the library's table of observed fields, and the Impl passes 0. The view
   * arguments come in field-name order, not layout order.
   */
  protected EbkFragmentBaseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, FrameLayout dialogContainer, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.dialogContainer = dialogContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static EbkFragmentBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload that
    // takes an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkFragmentBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.ebk_fragment_base_dialog, adds it to root when
    // attachToRoot is true, and casts the resulting binding to this type.
    return ViewDataBinding.<EbkFragmentBaseDialogBinding>inflateInternal(inflater, R.layout.ebk_fragment_base_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static EbkFragmentBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkFragmentBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach give a detached view.
    return ViewDataBinding.<EbkFragmentBaseDialogBinding>inflateInternal(inflater, R.layout.ebk_fragment_base_dialog, null, false, component);
  }

  public static EbkFragmentBaseDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkFragmentBaseDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from this layout, so the binding the library
    // returns for it is a subclass of this type.
    return (EbkFragmentBaseDialogBinding)bind(component, view, R.layout.ebk_fragment_base_dialog);
  }
}
