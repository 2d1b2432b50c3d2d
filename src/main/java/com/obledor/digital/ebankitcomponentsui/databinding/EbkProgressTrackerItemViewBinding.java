/*
 * Declares the three views of the progress tracker item layout and the static factories that
 * create its binding. The default-component factories forward to the deprecated ones. Those
 * inflate R.layout.ebk_progress_tracker_item_view via ViewDataBinding.inflateInternal, or bind an
 * existing view via ViewDataBinding.bind. EbkProgressTrackerItemViewBindingImpl fills the fields.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obledor.digital.ebankitcomponentsui.R;

/**
 * Binding for ebk_progress_tracker_item_view: one step mark with its number or icon.
 */
public abstract class EbkProgressTrackerItemViewBinding extends ViewDataBinding {
  /**
   * Filled from slot 0 by the subclass, which places it without an id-table entry.
   */
  @NonNull
  public final FrameLayout ebkProgressTrackerItemFm;

  @NonNull
  public final ImageView ebkProgressTrackerItemIv;

  @NonNull
  public final TextView ebkProgressTrackerItemTv;

  /**
   * Views arrive as FrameLayout, ImageView and TextView, matching the field order; the subclass
   * passes slots 0, 2 and 1 in that sequence.
   */
  protected EbkProgressTrackerItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout ebkProgressTrackerItemFm, ImageView ebkProgressTrackerItemIv, TextView ebkProgressTrackerItemTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkProgressTrackerItemFm = ebkProgressTrackerItemFm;
    this.ebkProgressTrackerItemIv = ebkProgressTrackerItemIv;
    this.ebkProgressTrackerItemTv = ebkProgressTrackerItemTv;
  }

  @NonNull
  public static EbkProgressTrackerItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static EbkProgressTrackerItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and may be null.
    return ViewDataBinding.<EbkProgressTrackerItemViewBinding>inflateInternal(inflater, R.layout.ebk_progress_tracker_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static EbkProgressTrackerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkProgressTrackerItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the returned view stays detached.
    return ViewDataBinding.<EbkProgressTrackerItemViewBinding>inflateInternal(inflater, R.layout.ebk_progress_tracker_item_view, null, false, component);
  }

  public static EbkProgressTrackerItemViewBinding bind(@NonNull View view) {
    // Binds an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkProgressTrackerItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from ebk_progress_tracker_item_view.
    return (EbkProgressTrackerItemViewBinding)bind(component, view, R.layout.ebk_progress_tracker_item_view);
  }
}
