/*
 * Gives callers a typed handle on the operation details group item layout, exposing its group
 * title, its label container and a pair of name and value TextViews. An inflate overload builds
 * the layout, or bind wraps a view already inflated from it. Both routes end in ViewDataBinding,
 * which picks the concrete binding by R.layout.operation_details_group_item. That subclass finds
 * the four views by id and passes them to the constructor here.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

/**
 * Gives typed access to the views of operation_details_group_item.
 */
public abstract class OperationDetailsGroupItemBinding extends ViewDataBinding {
  /**
   * All four view fields are final and set once in the constructor, so they keep pointing at the
   * views from the same inflated tree.
   */
  @NonNull
  public final android.widget.TextView groupLabelTitle;

  @NonNull
  public final android.widget.LinearLayout labelContainer;

  @NonNull
  public final android.widget.TextView nameLabelTv;

  @NonNull
  public final android.widget.TextView valueLabelTv;

  protected OperationDetailsGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView groupLabelTitle,
      android.widget.LinearLayout labelContainer,
      android.widget.TextView nameLabelTv,
      android.widget.TextView valueLabelTv) {
    // The concrete subclass passes 0 as the observable field count.
    super(_bindingComponent, _root, _localFieldCount);
    // The four assignments simply store the arguments in order; the subclass must pass the views
    // in the same order as the parameters.
    this.groupLabelTitle = groupLabelTitle;
    this.labelContainer = labelContainer;
    this.nameLabelTv = nameLabelTv;
    this.valueLabelTv = valueLabelTv;
  }

  @NonNull
  public static OperationDetailsGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component; root provides layout params even when the view is not
    // attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OperationDetailsGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OperationDetailsGroupItemBinding>inflateInternal(inflater, R.layout.operation_details_group_item, root, attachToRoot, component);
  }

  @NonNull
  public static OperationDetailsGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OperationDetailsGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the returned root is detached, and the caller adds it to the group
    // container.
    return ViewDataBinding.<OperationDetailsGroupItemBinding>inflateInternal(inflater, R.layout.operation_details_group_item, null, false, component);
  }

  public static OperationDetailsGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OperationDetailsGroupItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from this layout, since the base lookup selects
    // the class by layout id.
    return (OperationDetailsGroupItemBinding)bind(component, view, R.layout.operation_details_group_item);
  }
}
