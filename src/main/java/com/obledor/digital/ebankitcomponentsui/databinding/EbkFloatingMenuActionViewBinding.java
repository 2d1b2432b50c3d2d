/*
 * Holds direct references to the two views of the ebk_floating_menu_action_view layout so callers
 * can reach the button without findViewById. Every static factory ends in ViewDataBinding with
 * R.layout.ebk_floating_menu_action_view: inflate builds a new view tree and bind wraps a tree
 * that already exists. The concrete subclass fills both final fields from its mapped view array,
 * so the fields are set once and never change afterwards.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.obledor.digital.ebankitcomponentsui.R;

/**
 * Binding for ebk_floating_menu_action_view: the extended floating button that opens the actions menu.
 */
public abstract class EbkFloatingMenuActionViewBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the mapped view array, which the subclass finds by
   * R.id.floatingMenuActionButton.
   */
  @NonNull
  public final ExtendedFloatingActionButton floatingMenuActionButton;

  /**
   * This is the layout's root view, taken from slot 0 of the mapped array.
   */
  @NonNull
  public final ConstraintLayout floatingMenuActionCl;

  /**
   * The int goes straight to ViewDataBinding as the number of observed fields; the subclass passes
   * 0 because the layout observes nothing.
   */
  protected EbkFloatingMenuActionViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ExtendedFloatingActionButton floatingMenuActionButton, ConstraintLayout floatingMenuActionCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatingMenuActionButton = floatingMenuActionButton;
    this.floatingMenuActionCl = floatingMenuActionCl;
  }

  @NonNull
  public static EbkFloatingMenuActionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which stays null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static EbkFloatingMenuActionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root at once, and root must then be
    // non-null.
    return ViewDataBinding.<EbkFloatingMenuActionViewBinding>inflateInternal(inflater, R.layout.ebk_floating_menu_action_view, root, attachToRoot, component);
  }

  @NonNull
  public static EbkFloatingMenuActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a container, so the
    // caller must attach the view and supply layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkFloatingMenuActionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<EbkFloatingMenuActionViewBinding>inflateInternal(inflater, R.layout.ebk_floating_menu_action_view, null, false, component);
  }

  public static EbkFloatingMenuActionViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkFloatingMenuActionViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from this same layout; the result is cast to
    // this abstract type.
    return (EbkFloatingMenuActionViewBinding)bind(component, view, R.layout.ebk_floating_menu_action_view);
  }
}
