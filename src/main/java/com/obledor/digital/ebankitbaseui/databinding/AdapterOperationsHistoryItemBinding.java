/*
 * Declares the typed handle for an operations-history row: public final references to the row's
 * views, plus a bindable OperationHistoryListItemAdapter.ListItemData item. The static inflate
 * methods create the row from adapter_operations_history_item, and bind wraps a view that is
 * already inflated. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated overloads or to ViewDataBinding. Writing the item is left to a subclass through
 * setItemData.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.step.OperationHistoryListItemAdapter;

public abstract class AdapterOperationsHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView operationDate;

  @NonNull
  public final TextView operationHistoryItemHeader;

  @NonNull
  public final AppCompatImageView operationIcon;

  @NonNull
  public final LinearLayout operationInfoLl;

  @NonNull
  public final TextView operationName;

  @NonNull
  public final TextView operationStatus;

  @NonNull
  public final TextView operationValue;

  @NonNull
  public final ConstraintLayout operationsItemPanel;

  @NonNull
  public final Guideline rightLabelStartGuideline;

  /**
   * The bindable item returned by getItemData; it stays null until setItemData stores one.
   */
  @Bindable
  protected OperationHistoryListItemAdapter.ListItemData mItemData;

  /**
   * Stores the views that the subclass has already resolved. _localFieldCount is passed through to
   * ViewDataBinding and gives the number of observable fields it tracks.
   */
  protected AdapterOperationsHistoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView operationDate, TextView operationHistoryItemHeader,
      AppCompatImageView operationIcon, LinearLayout operationInfoLl, TextView operationName,
      TextView operationStatus, TextView operationValue, ConstraintLayout operationsItemPanel,
      Guideline rightLabelStartGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.operationDate = operationDate;
    this.operationHistoryItemHeader = operationHistoryItemHeader;
    this.operationIcon = operationIcon;
    this.operationInfoLl = operationInfoLl;
    this.operationName = operationName;
    this.operationStatus = operationStatus;
    this.operationValue = operationValue;
    this.operationsItemPanel = operationsItemPanel;
    this.rightLabelStartGuideline = rightLabelStartGuideline;
  }

  /**
   * The implementation in this package stores the item, sets a dirty bit and requests a rebind; it
   * accepts null.
   */
  public abstract void setItemData(@Nullable OperationHistoryListItemAdapter.ListItemData itemData);

  @Nullable
  public OperationHistoryListItemAdapter.ListItemData getItemData() {
    return mItemData;
  }

  /**
   * When attachToRoot is false, the parent only supplies layout parameters and the row is not
   * added to it.
   */
  @NonNull
  public static AdapterOperationsHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterOperationsHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterOperationsHistoryItemBinding>inflateInternal(inflater, R.layout.adapter_operations_history_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row is neither attached nor given parent layout parameters.
   */
  @NonNull
  public static AdapterOperationsHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterOperationsHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterOperationsHistoryItemBinding>inflateInternal(inflater, R.layout.adapter_operations_history_item, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from adapter_operations_history_item, instead of
   * inflating a new one.
   */
  public static AdapterOperationsHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterOperationsHistoryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns for this layout to this type.
    return (AdapterOperationsHistoryItemBinding)bind(component, view, R.layout.adapter_operations_history_item);
  }
}
