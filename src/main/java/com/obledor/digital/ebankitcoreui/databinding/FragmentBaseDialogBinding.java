/*
 * Binding type for the fragment_base_dialog layout, exposing its app bar, toolbar, a ViewFlipper
 * and two FrameLayout containers, one for the dialog and one for errors, as final fields. The
 * inflate overloads inflate R.layout.fragment_base_dialog through ViewDataBinding.inflateInternal.
 * bind wraps an existing view, and the module mapper turns a view tagged
 * "layout/fragment_base_dialog_0" into FragmentBaseDialogBindingImpl. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.obledor.digital.ebankitcoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcoreui.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class FragmentBaseDialogBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final ViewFlipper baseViewFlipper;

  public final FrameLayout dialogContainer;

  public final FrameLayout errorContainer;

  public final MaterialToolbar toolbar;

  /**
   * The fields are final and assigned once here, so the view references stay fixed for the life of
   * the binding.
   */
  protected FragmentBaseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ViewFlipper baseViewFlipper, FrameLayout dialogContainer,
      FrameLayout errorContainer, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.baseViewFlipper = baseViewFlipper;
    this.dialogContainer = dialogContainer;
    this.errorContainer = errorContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root supplies only
    // the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseDialogBinding>inflateInternal(inflater, R.layout.fragment_base_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes take no effect until the view is
    // attached somewhere.
    return ViewDataBinding.<FragmentBaseDialogBinding>inflateInternal(inflater, R.layout.fragment_base_dialog, null, false, component);
  }

  @NonNull
  public static FragmentBaseDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // A view whose tag is not "layout/fragment_base_dialog_0" makes the mapper throw an
    // IllegalArgumentException, so the cast sees only the matching Impl.
    return (FragmentBaseDialogBinding)bind(component, view, R.layout.fragment_base_dialog);
  }
}
