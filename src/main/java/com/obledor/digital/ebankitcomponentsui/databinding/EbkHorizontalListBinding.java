/*
 * Gives typed access to the nine views of the ebk_horizontal_list layout, with a LinearLayout as
 * root. The fields are final and are filled once by the subclass constructor from its mapped view
 * array. The constructor parameters follow the fields' alphabetical order, not the order of the
 * views in the layout. The static inflate and bind methods all pass R.layout.ebk_horizontal_list
 * to ViewDataBinding: inflate creates a new tree and bind wraps a tree that was already inflated.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.obledor.digital.ebankitcomponentsui.R;

/**
 * Binding for ebk_horizontal_list: header (label, sub label, link) and a flipper with the list, error and loading panels.
 */
public abstract class EbkHorizontalListBinding extends ViewDataBinding {
  /**
   * Filled from slot 7, found by R.id.ebkHorizontalListErrorPanel.
   */
  @NonNull
  public final FrameLayout ebkHorizontalListErrorPanel;

  /**
   * Filled from slot 1, the first id in the subclass table.
   */
  @NonNull
  public final ConstraintLayout ebkHorizontalListHeaderPanel;

  @NonNull
  public final TextView ebkHorizontalListLabel;

  @NonNull
  public final TextView ebkHorizontalListLink;

  /**
   * Filled from slot 8, the highest slot, which is why the mapped array has nine entries.
   */
  @NonNull
  public final FrameLayout ebkHorizontalListLoadingPanel;

  /**
   * This is the root view, slot 0; it has no entry in the subclass id table.
   */
  @NonNull
  public final LinearLayout ebkHorizontalListMainLl;

  /**
   * A ViewFlipper shows one child at a time, so which panel is visible depends on the flipper's
   * displayed child.
   */
  @NonNull
  public final ViewFlipper ebkHorizontalListPanel;

  @NonNull
  public final RecyclerView ebkHorizontalListRecyclerView;

  @NonNull
  public final TextView ebkHorizontalListSubLabel;

  /**
   * Parameters are matched to slots by the subclass. For example, the second parameter, the header
   * panel, receives slot 1, and the sixth, the main LinearLayout, receives slot 0. Swapping two
   * parameters of the same type, such as the TextViews, would compile but bind the wrong views.
   */
  protected EbkHorizontalListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout ebkHorizontalListErrorPanel, ConstraintLayout ebkHorizontalListHeaderPanel, TextView ebkHorizontalListLabel, TextView ebkHorizontalListLink, FrameLayout ebkHorizontalListLoadingPanel, LinearLayout ebkHorizontalListMainLl, ViewFlipper ebkHorizontalListPanel, RecyclerView ebkHorizontalListRecyclerView, TextView ebkHorizontalListSubLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkHorizontalListErrorPanel = ebkHorizontalListErrorPanel;
    this.ebkHorizontalListHeaderPanel = ebkHorizontalListHeaderPanel;
    this.ebkHorizontalListLabel = ebkHorizontalListLabel;
    this.ebkHorizontalListLink = ebkHorizontalListLink;
    this.ebkHorizontalListLoadingPanel = ebkHorizontalListLoadingPanel;
    this.ebkHorizontalListMainLl = ebkHorizontalListMainLl;
    this.ebkHorizontalListPanel = ebkHorizontalListPanel;
    this.ebkHorizontalListRecyclerView = ebkHorizontalListRecyclerView;
    this.ebkHorizontalListSubLabel = ebkHorizontalListSubLabel;
  }

  @NonNull
  public static EbkHorizontalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which is null unless the app has set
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
  public static EbkHorizontalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root at once, so root must not be null in
    // that case.
    return ViewDataBinding.<EbkHorizontalListBinding>inflateInternal(inflater, R.layout.ebk_horizontal_list, root, attachToRoot, component);
  }

  @NonNull
  public static EbkHorizontalListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkHorizontalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<EbkHorizontalListBinding>inflateInternal(inflater, R.layout.ebk_horizontal_list, null, false, component);
  }

  public static EbkHorizontalListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkHorizontalListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an ebk_horizontal_list tree; the result is cast to this type.
    return (EbkHorizontalListBinding)bind(component, view, R.layout.ebk_horizontal_list);
  }
}
