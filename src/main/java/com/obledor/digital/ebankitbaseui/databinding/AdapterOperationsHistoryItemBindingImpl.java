/*
 * Binds one operations-history row. It resolves ten view slots, holds a single ListItemData item,
 * and on each bind pass copies the item's date, name, status, status color, amount-with-currency
 * text and accessibility text into the views. setItemData or setVariable sets dirty bit 0x1, and
 * invalidateAll sets 0x2; each of them requests a rebind. executeBindings takes and clears the
 * bits under the object lock and, when either bit is set, rewrites every bound property together.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;

public class AdapterOperationsHistoryItemBindingImpl extends AdapterOperationsHistoryItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 9 hold the header, guideline, icon and info layout, which are found by ID because
     * nothing is bound to them. Slots 0 to 5 come from binding tags, which gives the array size of
     * 10 used below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.operationHistoryItemHeader, 6);
        sViewsWithIds.put(R.id.rightLabelStartGuideline, 7);
        sViewsWithIds.put(R.id.operationIcon, 8);
        sViewsWithIds.put(R.id.operationInfoLl, 9);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public AdapterOperationsHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type in its slot. Slot 1 is the panel, and slots 2 to 5 are
     * the date, name, status and value labels. They are passed to the parent in its own parameter
     * order, not in slot order.
     */
    private AdapterOperationsHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            );
        // Tags are cleared only on slots 0 to 5, because mapBindings found those views through
        // their binding tags.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.operationDate.setTag(null);
        this.operationName.setTag(null);
        this.operationStatus.setTag(null);
        this.operationValue.setTag(null);
        this.operationsItemPanel.setTag(null);
        setRootTag(root);
        // Forces one bind pass, so the views are set even if no item is ever supplied.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 instead of adding it. The effect is the same, because
     * executeBindings treats 0x1 and 0x2 alike under mask 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns true only for the itemData id, and other ids leave the binding untouched. A value of
     * the wrong type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.itemData == variableId) {
            setItemData((com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.step.OperationHistoryListItemAdapter.ListItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The item is stored before the bit is set, so the pass requested here reads the new
     * reference.
     */
    public void setItemData(@Nullable com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.step.OperationHistoryListItemAdapter.ListItemData ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        // The snapshot and reset happen under the lock, so a setter called during binding marks a
        // new bit and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.step.OperationHistoryListItemAdapter.ListItemData itemData = mItemData;
        java.lang.String operationValueItemDataAmountCurrencyText = null;
        java.lang.String operationDateItemDataOperationDate = null;
        java.lang.String operationNameItemDataOperationName = null;
        java.lang.String operationStatusItemDataStatus = null;
        // Stays 0 when the item is null. As an ARGB color int, 0 is fully transparent, so a null
        // item makes the status text color transparent.
        int itemDataStatusColor = 0;
        java.lang.String operationsItemPanelAndroidContentDescriptionItemDataAccessibilityText = null;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, which is non-zero, so
        // every view below is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
                if (itemData != null) {
                    // read itemData.amountCurrencyText
                    operationValueItemDataAmountCurrencyText = itemData.getAmountCurrencyText();
                    // read itemData.operationName
                    operationNameItemDataOperationName = itemData.getOperationName();
                    // read itemData.statusColor
                    itemDataStatusColor = itemData.getStatusColor();
                    // read itemData.accessibilityText
                    operationsItemPanelAndroidContentDescriptionItemDataAccessibilityText = itemData.getAccessibilityText();
                    // read itemData.operationDate
                    operationDateItemDataOperationDate = itemData.getOperationDate();
                    // read itemData.status
                    operationStatusItemDataStatus = itemData.getStatus();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.operationDate, operationDateItemDataOperationDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.operationName, operationNameItemDataOperationName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.operationStatus, operationStatusItemDataStatus);
            // The color is set on every pass together with the text, so a reused row takes the
            // color of its new item.
            this.operationStatus.setTextColor(itemDataStatusColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.operationValue, operationValueItemDataAmountCurrencyText);
            // The content description is set only when the build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.operationsItemPanel.setContentDescription(operationsItemPanelAndroidContentDescriptionItemDataAccessibilityText);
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
