/*
 * Binds one loan-account transaction row. It locates the row's views, holds a single
 * ProductTransactionData item, and copies the item's date, description, formatted amount and
 * accessibility text into those views. setItemData and setVariable set dirty bit 0x1, and
 * invalidateAll sets bit 0x2; each of them requests a rebind. executeBindings then takes and
 * clears those bits under the object lock and, if either bit was set, rewrites all four bound
 * properties together.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;

public class AdapterLoanAccountTransactionsListItemBindingImpl extends AdapterLoanAccountTransactionsListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an ID but no bound expression go into slots 5 to 7. Slots 0 to 4 are found
     * through the layout's binding tags, which is why mapBindings is given an array size of 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loanAccountTransactionListItemHeaderLabel, 5);
        sViewsWithIds.put(R.id.rightLabelStartGuideline, 6);
        sViewsWithIds.put(R.id.transactionIcon, 7);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public AdapterLoanAccountTransactionsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type held in its slot, or construction fails with
     * ClassCastException. Slot 1 is the panel, and slots 2 to 4 are the date, description and
     * value labels.
     */
    private AdapterLoanAccountTransactionsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find slots 0 to 4. The ID-only views in
        // slots 5 to 7 carry no such tag, so they are left alone.
        this.lastOperationsItemPanel.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.transactionDate.setTag(null);
        this.transactionDescription.setTag(null);
        this.transactionValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of ORing it in, so a pending 0x1 can be dropped. The output is the same,
     * because executeBindings tests both bits together with mask 0x3.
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
     * Returns true only for the itemData id and false for every other id, so the caller learns
     * that the variable is not part of this layout. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.itemData == variableId) {
            setItemData((com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The item is stored before the dirty bit is set, so the bind pass requested here reads the
     * new reference. Null is accepted.
     */
    public void setItemData(@Nullable com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionData ItemData) {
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
        // The flags are read and reset under the lock. A setter that runs during binding therefore
        // sets a fresh bit and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionData itemData = mItemData;
        java.lang.String transactionDateItemDataOperationDate = null;
        java.lang.String transactionDescriptionItemDataTransactionDescription = null;
        java.lang.String itemDataAmountFormatted = null;
        java.lang.String lastOperationsItemPanelAndroidContentDescriptionItemDataAccessibilityText = null;

        // Example: after setItemData the flags are 0x1, and 0x1 & 0x3 = 1, so the views update.
        // With flags at 0, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item all four values stay null, so the labels and the content
                // description are cleared instead of keeping the previous row's data.
                if (itemData != null) {
                    // read itemData.transactionDescription
                    transactionDescriptionItemDataTransactionDescription = itemData.getTransactionDescription();
                    // read itemData.accessibilityText
                    lastOperationsItemPanelAndroidContentDescriptionItemDataAccessibilityText = itemData.getAccessibilityText();
                    // read itemData.operationDate
                    transactionDateItemDataOperationDate = itemData.getOperationDate();
                    // read itemData.amountFormatted
                    itemDataAmountFormatted = itemData.getAmountFormatted();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The content description is applied only when the build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.lastOperationsItemPanel.setContentDescription(lastOperationsItemPanelAndroidContentDescriptionItemDataAccessibilityText);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transactionDate, transactionDateItemDataOperationDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transactionDescription, transactionDescriptionItemDataTransactionDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transactionValue, itemDataAmountFormatted);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}
