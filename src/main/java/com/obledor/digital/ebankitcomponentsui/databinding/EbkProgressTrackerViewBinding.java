/*
 * Declares typed handles for the ebk_progress_tracker_view layout, a LinearLayout and one
 * EbkProgressTrackerItemView, plus the static ways to get them. Each inflate overload inflates the
 * layout, and each bind overload wraps a root that is already inflated. All of them end in
 * ViewDataBinding with R.layout.ebk_progress_tracker_view, and the concrete subclass fills the two
 * final fields once, in its constructor.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerItemView;

public abstract class EbkProgressTrackerViewBinding extends ViewDataBinding {
  @NonNull
  public final EbkProgressTrackerItemView ebkProgressTrackerItem1;

  @NonNull
  public final LinearLayout ebkProgressTrackerLl;

  /**
   * Called only by the subclass, which passes the views it found in the inflated tree;
   * _localFieldCount tells the base class how many observed fields to track.
   */
  protected EbkProgressTrackerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EbkProgressTrackerItemView ebkProgressTrackerItem1, LinearLayout ebkProgressTrackerLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkProgressTrackerItem1 = ebkProgressTrackerItem1;
    this.ebkProgressTrackerLl = ebkProgressTrackerLl;
  }

  @NonNull
  public static EbkProgressTrackerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process-wide default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This version has been deprecated in favor of
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static EbkProgressTrackerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<EbkProgressTrackerViewBinding>inflateInternal(inflater, R.layout.ebk_progress_tracker_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EbkProgressTrackerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no layout params from a
    // container until the caller adds it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This version has been deprecated in favor of
   * {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static EbkProgressTrackerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<EbkProgressTrackerViewBinding>inflateInternal(inflater, R.layout.ebk_progress_tracker_view, null, false, bindingComponent);
  }

  public static EbkProgressTrackerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This version has been deprecated in favor of
   * {@link #bind(View)}
   */
  @Deprecated
  public static EbkProgressTrackerViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view should be the root of an inflated ebk_progress_tracker_view; the binding returned for
    // it is cast to this type.
    return (EbkProgressTrackerViewBinding)bind(bindingComponent, view, R.layout.ebk_progress_tracker_view);
  }
}
