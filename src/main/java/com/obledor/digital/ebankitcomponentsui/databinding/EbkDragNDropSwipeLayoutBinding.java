/*
 * Gives typed access to the eight views of the ebk_drag_n_drop_swipe_layout layout, arranged as a
 * left and a right group. Each group has a ConstraintLayout, an ImageView icon and a TextView, and
 * the layout adds two guidelines. Static inflate overloads create the layout and bind overloads
 * wrap a view already inflated from it. Each route ends in ViewDataBinding, which builds the
 * concrete subclass and gives the found views to the protected constructor. Overloads without a
 * component use DataBindingUtil's default component and delegate to the deprecated ones.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;

/**
 * Abstract so the view lookup lives in a subclass; the final fields are assigned once and keep
 * referencing the views of one inflated layout.
 */
public abstract class EbkDragNDropSwipeLayoutBinding extends ViewDataBinding {
  public final Guideline swipeGuidelineEnd;

  public final ImageView swipeLeftIcon;

  public final ConstraintLayout swipeLeftLayout;

  public final TextView swipeLeftTv;

  public final Guideline swipeRightGuideline;

  public final ImageView swipeRightIcon;

  public final ConstraintLayout swipeRightLayout;

  public final TextView swipeRightTv;

  /**
   * Only stores the given views in parameter order; _localFieldCount is forwarded unchanged to
   * ViewDataBinding.
   */
  protected EbkDragNDropSwipeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline swipeGuidelineEnd, ImageView swipeLeftIcon,
      ConstraintLayout swipeLeftLayout, TextView swipeLeftTv, Guideline swipeRightGuideline,
      ImageView swipeRightIcon, ConstraintLayout swipeRightLayout, TextView swipeRightTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeGuidelineEnd = swipeGuidelineEnd;
    this.swipeLeftIcon = swipeLeftIcon;
    this.swipeLeftLayout = swipeLeftLayout;
    this.swipeLeftTv = swipeLeftTv;
    this.swipeRightGuideline = swipeRightGuideline;
    this.swipeRightIcon = swipeRightIcon;
    this.swipeRightLayout = swipeRightLayout;
    this.swipeRightTv = swipeRightTv;
  }

  @NonNull
  public static EbkDragNDropSwipeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; only the deprecated overload lets a caller choose another.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkDragNDropSwipeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the caller attaches the
    // returned root itself.
    return ViewDataBinding.<EbkDragNDropSwipeLayoutBinding>inflateInternal(inflater, R.layout.ebk_drag_n_drop_swipe_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EbkDragNDropSwipeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which always inflates with a null parent and no
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkDragNDropSwipeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout parameters set on the layout's root take effect only once the caller
    // adds it to a container.
    return ViewDataBinding.<EbkDragNDropSwipeLayoutBinding>inflateInternal(inflater, R.layout.ebk_drag_n_drop_swipe_layout, null, false, component);
  }

  public static EbkDragNDropSwipeLayoutBinding bind(@NonNull View view) {
    // Does not inflate; view must already be the root of ebk_drag_n_drop_swipe_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkDragNDropSwipeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because ViewDataBinding builds the binding registered for this layout id,
    // which is a subclass of this class.
    return (EbkDragNDropSwipeLayoutBinding)bind(component, view, R.layout.ebk_drag_n_drop_swipe_layout);
  }
}
