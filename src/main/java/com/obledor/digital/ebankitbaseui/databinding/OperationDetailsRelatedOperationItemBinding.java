/*
 * Holds final references to the views of the related-operation item layout plus the bindable item
 * data, and offers static factories that inflate that layout or bind a view already inflated from
 * it. Each factory without a component argument delegates to its deprecated twin with
 * DataBindingUtil's default component. That twin passes
 * R.layout.operation_details_related_operation_item to ViewDataBinding.inflateInternal or bind. A
 * subclass supplies the views through the protected constructor and implements setItemData, and
 * getItemData reads back the value it stores.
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
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails.step.OperationDetailsRelatedOperationsAdapter;

public abstract class OperationDetailsRelatedOperationItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView operationDetailsRelatedOperationItemDateTv;

  @NonNull
  public final AppCompatImageView operationDetailsRelatedOperationItemIconIv;

  @NonNull
  public final TextView operationDetailsRelatedOperationItemStatusTv;

  @NonNull
  public final TextView operationDetailsRelatedOperationItemTransactionDescriptionTv;

  @NonNull
  public final TextView operationDetailsRelatedOperationItemTransactionValueTv;

  @NonNull
  public final LinearLayout operationInfoLl;

  @NonNull
  public final ConstraintLayout operationsItemPanel;

  @NonNull
  public final Guideline rightLabelStartGuideline;

  @Bindable
  protected OperationDetailsRelatedOperationsAdapter.RelatedOperationItemData mItemData;

  /**
   * Forwards the binding component, root view and count of observed local fields to
   * ViewDataBinding, then stores each view exactly as given.
   */
  protected OperationDetailsRelatedOperationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView operationDetailsRelatedOperationItemDateTv,
      AppCompatImageView operationDetailsRelatedOperationItemIconIv,
      TextView operationDetailsRelatedOperationItemStatusTv,
      TextView operationDetailsRelatedOperationItemTransactionDescriptionTv,
      TextView operationDetailsRelatedOperationItemTransactionValueTv,
      LinearLayout operationInfoLl, ConstraintLayout operationsItemPanel,
      Guideline rightLabelStartGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.operationDetailsRelatedOperationItemDateTv = operationDetailsRelatedOperationItemDateTv;
    this.operationDetailsRelatedOperationItemIconIv = operationDetailsRelatedOperationItemIconIv;
    this.operationDetailsRelatedOperationItemStatusTv = operationDetailsRelatedOperationItemStatusTv;
    this.operationDetailsRelatedOperationItemTransactionDescriptionTv = operationDetailsRelatedOperationItemTransactionDescriptionTv;
    this.operationDetailsRelatedOperationItemTransactionValueTv = operationDetailsRelatedOperationItemTransactionValueTv;
    this.operationInfoLl = operationInfoLl;
    this.operationsItemPanel = operationsItemPanel;
    this.rightLabelStartGuideline = rightLabelStartGuideline;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the views change on
   * the next binding pass rather than at once.
   */
  public abstract void setItemData(@Nullable OperationDetailsRelatedOperationsAdapter.RelatedOperationItemData itemData);

  @Nullable
  public OperationDetailsRelatedOperationsAdapter.RelatedOperationItemData getItemData() {
    // Returns whatever setItemData last stored, or null before any call.
    return mItemData;
  }

  @NonNull
  public static OperationDetailsRelatedOperationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated item is added to root; root may be null, in which
    // case no parent layout params are applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OperationDetailsRelatedOperationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the item layout and returns the binding for its root view, typed through the
    // explicit type argument.
    return ViewDataBinding.<OperationDetailsRelatedOperationItemBinding>inflateInternal(inflater, R.layout.operation_details_related_operation_item, root, attachToRoot, component);
  }

  @NonNull
  public static OperationDetailsRelatedOperationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OperationDetailsRelatedOperationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and no attachment, so the caller must add the returned root view itself.
    return ViewDataBinding.<OperationDetailsRelatedOperationItemBinding>inflateInternal(inflater, R.layout.operation_details_related_operation_item, null, false, component);
  }

  public static OperationDetailsRelatedOperationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OperationDetailsRelatedOperationItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from this layout, because the result is cast to this
    // binding type.
    return (OperationDetailsRelatedOperationItemBinding)bind(component, view, R.layout.operation_details_related_operation_item);
  }
}
