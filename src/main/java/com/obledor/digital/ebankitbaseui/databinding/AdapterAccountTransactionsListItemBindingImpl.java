/*
 * Fills the account transaction row from one ProductTransactionData: setItemData stores the item,
 * sets a dirty bit and asks for a rebind, and executeBindings later copies its description, date,
 * formatted amount and accessibility text into the views. A 64-bit dirty mask guarded by this
 * object's monitor links the two steps: bit 0x1 tracks the item variable and bit 0x2 forces a full
 * rebind, and executeBindings takes and clears the mask atomically. The constructor maps the
 * inflated layout's views into an array of eight slots by index, clears their binding tags and
 * forces a full first binding. No observable fields are bound, so only an explicit setItemData or
 * setVariable call triggers an update.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;

public class AdapterAccountTransactionsListItemBindingImpl extends AdapterAccountTransactionsListItemBinding {

    /**
     * No included layouts in this row, so nothing is passed for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 5 to 7; slots 0 to 4 are
        // the views carrying binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accountTransactionListItemHeaderLabel, 5);
        sViewsWithIds.put(R.id.rightLabelStartGuideline, 6);
        sViewsWithIds.put(R.id.transactionIcon, 7);
    }

    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public AdapterAccountTransactionsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the slot count, covering indices 0 to 7 used in the cast list below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AdapterAccountTransactionsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange never reports a
        // change.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (android.widget.TextView) bindings[4]
        );
        // Binding tags are cleared once the views have been mapped into slots.
        this.lastOperationsItemPanel.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.transactionDate.setTag(null);
        this.transactionDescription.setTag(null);
        this.transactionValue.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Without this the first frame would show the layout's placeholder text until setItemData
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x2 alone forces every expression; within the 0x3
            // mask it rebinds the same views as the item bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the itemData variable is accepted; any other id returns false and changes nothing.
        if (BR.itemData == variableId) {
            setItemData((com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemData(@Nullable com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionData ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // ORed in so a pending full invalidation set by invalidateAll is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Lets anything listening to this binding's itemData property learn of the change.
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding observes no fields on the item.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock means a setItemData arriving mid-bind sets fresh
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemDataTransactionDescription = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemDataAccessibilityText = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemDataOperationDate = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemDataAmountFormatted = null;
        com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionData itemData = mItemData;

        // The 0x3 mask matches either the item bit (0x1) or the full-rebind bit (0x2), so both
        // lead to the same reads and view writes.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all four strings stay null, so the views below receive null
                // text and a null content description.
                if (itemData != null) {
                    // read itemData.transactionDescription
                    androidxDatabindingViewDataBindingSafeUnboxItemDataTransactionDescription = itemData.getTransactionDescription();
                    // read itemData.accessibilityText
                    androidxDatabindingViewDataBindingSafeUnboxItemDataAccessibilityText = itemData.getAccessibilityText();
                    // read itemData.operationDate
                    androidxDatabindingViewDataBindingSafeUnboxItemDataOperationDate = itemData.getOperationDate();
                    // read itemData.amountFormatted
                    androidxDatabindingViewDataBindingSafeUnboxItemDataAmountFormatted = itemData.getAmountFormatted();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Content description is set only from API level 4 up; the panel carries the row's
            // accessibility text.
            if (getBuildSdkInt() >= 4) {
                this.lastOperationsItemPanel.setContentDescription(androidxDatabindingViewDataBindingSafeUnboxItemDataAccessibilityText);
            }
            // TextViewBindingAdapter.setText skips the call when the new text equals what the view
            // already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transactionDate, androidxDatabindingViewDataBindingSafeUnboxItemDataOperationDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transactionDescription, androidxDatabindingViewDataBindingSafeUnboxItemDataTransactionDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transactionValue, androidxDatabindingViewDataBindingSafeUnboxItemDataAmountFormatted);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
        flag mapping end*/
}
