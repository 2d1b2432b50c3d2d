/*
 * Declares the step layout's two views, the tracker item and a plain View line, together with
 * static factories for the binding. Factories without a component use
 * DataBindingUtil.getDefaultComponent() and call the deprecated forms. Those inflate
 * R.layout.ebk_progress_tracker_step through ViewDataBinding.inflateInternal, or bind through
 * ViewDataBinding.bind. EbkProgressTrackerStepBindingImpl fills the fields.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obledor.digital.ebankitcomponentsui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerItemView;

/**
 * Binding for ebk_progress_tracker_step: the line to the previous step and the step's item.
 */
public abstract class EbkProgressTrackerStepBinding extends ViewDataBinding {
  /**
   * Typed as EbkProgressTrackerItemView, so its own methods are available without casting.
   */
  @NonNull
  public final EbkProgressTrackerItemView ebkProgressTrackerItem;

  /**
   * Typed only as View, so only View methods such as visibility or background apply without a
   * cast.
   */
  @NonNull
  public final View ebkProgressTrackerLine;

  /**
   * The subclass passes slot 1 as the item and slot 0 as the line.
   */
  protected EbkProgressTrackerStepBinding(Object _bindingComponent, View _root, int _localFieldCount, EbkProgressTrackerItemView ebkProgressTrackerItem, View ebkProgressTrackerLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkProgressTrackerItem = ebkProgressTrackerItem;
    this.ebkProgressTrackerLine = ebkProgressTrackerLine;
  }

  @NonNull
  public static EbkProgressTrackerStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; otherwise it works as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static EbkProgressTrackerStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated views are added to root.
    return ViewDataBinding.<EbkProgressTrackerStepBinding>inflateInternal(inflater, R.layout.ebk_progress_tracker_step, root, attachToRoot, component);
  }

  @NonNull
  public static EbkProgressTrackerStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkProgressTrackerStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the views come back detached.
    return ViewDataBinding.<EbkProgressTrackerStepBinding>inflateInternal(inflater, R.layout.ebk_progress_tracker_step, null, false, component);
  }

  public static EbkProgressTrackerStepBinding bind(@NonNull View view) {
    // Binds already inflated views instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkProgressTrackerStepBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from ebk_progress_tracker_step.
    return (EbkProgressTrackerStepBinding)bind(component, view, R.layout.ebk_progress_tracker_step);
  }
}
