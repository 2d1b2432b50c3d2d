/*
 * Declares typed, non-null references to the four views of the pending-operations input form
 * layout and static factories that produce the binding. Each inflate overload without a component
 * argument fetches DataBindingUtil's default component and delegates to its deprecated
 * counterpart, which calls ViewDataBinding.inflateInternal with
 * R.layout.fragment_pending_operations_input_form. bind does the same for a view that is already
 * inflated, going through ViewDataBinding's bind with that layout ID.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentPendingOperationsInputFormBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout pendingFormRootView;

  @NonNull
  public final TabLayout pendingListTabLayout;

  @NonNull
  public final FrameLayout pendingOperationEmptyFrameLayout;

  @NonNull
  public final EbkSwipeDragNDropListView pendingRecyclerView;

  /**
   * Called by the concrete subclass after view lookup; the local field count goes to
   * ViewDataBinding, and each view reference is stored once in a final field.
   */
  protected FragmentPendingOperationsInputFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout pendingFormRootView, TabLayout pendingListTabLayout,
      FrameLayout pendingOperationEmptyFrameLayout, EbkSwipeDragNDropListView pendingRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pendingFormRootView = pendingFormRootView;
    this.pendingListTabLayout = pendingListTabLayout;
    this.pendingOperationEmptyFrameLayout = pendingOperationEmptyFrameLayout;
    this.pendingRecyclerView = pendingRecyclerView;
  }

  @NonNull
  public static FragmentPendingOperationsInputFormBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent supplies layout parameters; with attachToRoot false the returned binding's root is
   * not added to it, and the caller adds it later.
   */
  @NonNull
  public static FragmentPendingOperationsInputFormBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPendingOperationsInputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPendingOperationsInputFormBinding>inflateInternal(inflater, R.layout.fragment_pending_operations_input_form, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  @Deprecated
  public static FragmentPendingOperationsInputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPendingOperationsInputFormBinding>inflateInternal(inflater, R.layout.fragment_pending_operations_input_form, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentPendingOperationsInputFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of ViewDataBinding's bind is cast to this type; the component may be null.
   */
  @Deprecated
  public static FragmentPendingOperationsInputFormBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPendingOperationsInputFormBinding)bind(component, view, R.layout.fragment_pending_operations_input_form);
  }
}
