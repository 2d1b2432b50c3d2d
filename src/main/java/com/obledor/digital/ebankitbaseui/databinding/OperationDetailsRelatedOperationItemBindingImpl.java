/*
 * Implements the related-operation item binding: it maps the layout's eight views into an array,
 * hands them to the parent constructor and keeps the root panel's content description in step with
 * the item data's accessibility text. setItemData and invalidateAll each set a bit in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object's lock
 * and, when either is set, applies the text. No observable fields are tracked, so onFieldChange
 * never reports a change.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;

public class OperationDetailsRelatedOperationItemBindingImpl extends OperationDetailsRelatedOperationItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each child view id to its slot in the bindings array; slot 0 is the root panel and has no
   * entry.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rightLabelStartGuideline, 1);
    sViewsWithIds.put(R.id.operationDetailsRelatedOperationItemIconIv, 2);
    sViewsWithIds.put(R.id.operationInfoLl, 3);
    sViewsWithIds.put(R.id.operationDetailsRelatedOperationItemDateTv, 4);
    sViewsWithIds.put(R.id.operationDetailsRelatedOperationItemTransactionDescriptionTv, 5);
    sViewsWithIds.put(R.id.operationDetailsRelatedOperationItemStatusTv, 6);
    sViewsWithIds.put(R.id.operationDetailsRelatedOperationItemTransactionValueTv, 7);
  }

  public OperationDetailsRelatedOperationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root at index 0 plus the seven ids above, matching the casts in the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private OperationDetailsRelatedOperationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        );
    // Clears the panel's tag, then setRootTag tags root with this binding; invalidateAll makes the
    // first pass apply the current item data.
    this.operationsItemPanel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 requests a full refresh; mDirtyFlags starts as all ones, so hasPendingBindings
        // is true until the first executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns true only for BR.itemData; any other id is ignored and false is returned.
    if (BR.itemData == variableId) {
      setItemData((com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails.step.OperationDetailsRelatedOperationsAdapter.RelatedOperationItemData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemData(@Nullable com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails.step.OperationDetailsRelatedOperationsAdapter.RelatedOperationItemData ItemData) {
    this.mItemData = ItemData;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies property callbacks about itemData before scheduling the rebind that will update the
    // view.
    notifyPropertyChanged(BR.itemData);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setter running meanwhile sets fresh bits for
      // another pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails.step.OperationDetailsRelatedOperationsAdapter.RelatedOperationItemData itemData = mItemData;
    java.lang.String itemDataAccessibilityText = null;

    // Mask 0x3 covers both the itemData bit and the refresh bit: after setItemData alone the flags
    // are 0x1, and 0x1 & 0x3 is non-zero, so the text is read; a null item yields null text, which
    // clears the description.
    if ((dirtyFlags & 0x3L) != 0) {
        // read itemData.getAccessibilityText()
        itemDataAccessibilityText = itemData != null ? itemData.getAccessibilityText() : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // api target 4
        if (getBuildSdkInt() >= 4) {
            operationsItemPanel.setContentDescription(itemDataAccessibilityText);
        }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): itemData
      flag 1 (0x2L): null
    flag mapping end*/
}
