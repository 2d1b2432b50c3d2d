/*
 * Binding type for the fragment_base layout: a ViewFlipper at the root, a FrameLayout pageFl, and
 * the included ebk_loading_view exposed as its own binding, pageLv. Static inflate overloads
 * inflate R.layout.fragment_base, and bind wraps an existing view through the module mapper, which
 * builds FragmentBaseBindingImpl when the tag is "layout/fragment_base_0".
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

import com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding;
import com.obledor.digital.ebankitcoreui.R;

public abstract class FragmentBaseBinding extends ViewDataBinding {
  public final ViewFlipper baseViewFlipper;

  public final FrameLayout pageFl;

  /**
   * A nested binding, not a View; its views are reached through pageLv.getRoot(). The Impl
   * forwards invalidation, lifecycle owner and execution to it.
   */
  public final EbkLoadingViewBinding pageLv;

  /**
   * The Impl passes 1 as _localFieldCount, reserving the single observable slot for pageLv.
   */
  protected FragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewFlipper baseViewFlipper, FrameLayout pageFl, EbkLoadingViewBinding pageLv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseViewFlipper = baseViewFlipper;
    this.pageFl = pageFl;
    this.pageLv = pageLv;
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated ViewFlipper is added to root; otherwise root supplies
    // only the layout parameters.
    return ViewDataBinding.<FragmentBaseBinding>inflateInternal(inflater, R.layout.fragment_base, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the root ViewFlipper are ignored until it is added
    // to a container.
    return ViewDataBinding.<FragmentBaseBinding>inflateInternal(inflater, R.layout.fragment_base, null, false, component);
  }

  @NonNull
  public static FragmentBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // If the view's tag does not match fragment_base, the mapper throws an
    // IllegalArgumentException before this cast runs.
    return (FragmentBaseBinding)bind(component, view, R.layout.fragment_base);
  }
}
