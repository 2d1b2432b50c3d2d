/*
 * The constructor fills eight slots with mapBindings, keeps the root, the panel and three text
 * views, clears their tags and calls invalidateAll so the first frame binds. setItemData and
 * setVariable set bit 0x1, invalidateAll sets 0x2, and executeBindings snapshots and clears the
 * flags under the instance lock. executeBindings reads the date, name, amount and accessibility
 * text from one item, then writes them together, so a single pass never mixes two items.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;

/**
 * Binds one LastOperationListItemData to a last-operations row: its date, name and amount, and its accessibility
 * text as the row's content description.
 */
public class AdapterLastOperationsItemBindingImpl extends AdapterLastOperationsItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views without binding expressions take slots 5 to 7; slots 0 to 4 are the root and the bound views.
        sViewsWithIds.put(R.id.rightLabelStartGuideline, 5);
        sViewsWithIds.put(R.id.transactionIcon, 6);
        sViewsWithIds.put(R.id.operationInfoLl, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout lastOperationsItemPanel;
    @NonNull
    private final android.widget.TextView transactionDate;
    @NonNull
    private final android.widget.TextView transactionName;
    @NonNull
    private final android.widget.TextView transactionValue;

    public AdapterLastOperationsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 must stay above the highest slot used, 7; a new view needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdapterLastOperationsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.lastOperationsItemPanel = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.lastOperationsItemPanel.setTag(null);
        this.transactionDate = (android.widget.TextView) bindings[2];
        this.transactionDate.setTag(null);
        this.transactionName = (android.widget.TextView) bindings[3];
        this.transactionName.setTag(null);
        this.transactionValue = (android.widget.TextView) bindings[4];
        this.transactionValue.setTag(null);
        // The binding is stored as the root view's tag, so a later lookup for this root returns
        // this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind and is kept apart from 0x1, which only an itemData
                // change sets.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.itemData == variableId) {
            // Delegates to setItemData, so both paths set the same flag and notify the same
            // listeners.
            setItemData((com.obledor.digital.ebankitbaseui.features.dashboard.widget.lastOperation.LastOperationListItemData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemData(@Nullable com.obledor.digital.ebankitbaseui.features.dashboard.widget.lastOperation.LastOperationListItemData ItemData) {
        // The reference is stored before the flag is set under the lock, so the rebind that sees
        // 0x1 reads this item.
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.itemData hear of the change at once; the views follow only on the
        // scheduled rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that a concurrent setItemData cannot swap the item between the
        // four getters.
        com.obledor.digital.ebankitbaseui.features.dashboard.widget.lastOperation.LastOperationListItemData itemData = mItemData;
        java.lang.String itemDataOperationDate = null;
        java.lang.String itemDataTransactionName = null;
        java.lang.CharSequence itemDataAmountCurrencyText = null;
        java.lang.String itemDataAccessibilityText = null;

        // 0x3 covers an itemData change (0x1) and a full rebind (0x2); a null itemData clears the row.
        if ((dirtyFlags & 0x3L) != 0) {
                if (itemData != null) {
                    itemDataOperationDate = itemData.getOperationDate();
                    itemDataTransactionName = itemData.getTransactionName();
                    itemDataAmountCurrencyText = itemData.getAmountCurrencyText();
                    itemDataAccessibilityText = itemData.getAccessibilityText();
                }
        }
        // With a null item all four values stay null, which empties the three texts and removes
        // the panel's content description.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transactionDate, itemDataOperationDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transactionName, itemDataTransactionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transactionValue, itemDataAmountCurrencyText);
            if (getBuildSdkInt() >= 4) {
                // The accessibility text goes on the panel, not on the outer LinearLayout, so
                // screen readers announce it for lastOperationsItemPanel.
                this.lastOperationsItemPanel.setContentDescription(itemDataAccessibilityText);
            }
        }
    }

    /**
     * Starts all-ones from the field initializer, which runs after the superclass constructor;
     * invalidateAll in the constructor then narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
