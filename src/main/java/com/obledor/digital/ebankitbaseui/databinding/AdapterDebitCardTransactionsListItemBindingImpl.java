/*
 * Fills the debit-card transaction row from one record. The record's description, operation date
 * and formatted amount go into three text views, and its accessibility text becomes the item
 * panel's content description. Setting the record raises dirty bit 0x1, and invalidateAll raises
 * 0x2. executeBindings copies and clears those bits under the object's lock, then writes all four
 * values whenever either bit was set. Compared with the credit-card row, this binding has no
 * header panel, so it uses one fewer array slot.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;

public class AdapterDebitCardTransactionsListItemBindingImpl extends AdapterDebitCardTransactionsListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 5 to 7, and the slots 0 to 4 are the root and the four views
        // that receive data. The casts in the private constructor must use the same numbers.
        sViewsWithIds.put(R.id.productDetailsTransactionListItemHeaderLabel, 5);
        sViewsWithIds.put(R.id.rightLabelStartGuideline, 6);
        sViewsWithIds.put(R.id.transactionIcon, 7);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public AdapterDebitCardTransactionsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, one slot for each index 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdapterDebitCardTransactionsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so onFieldChange never triggers a rebind. Arguments follow the parent's
        // parameter order: the panel in slot 1 comes first and the header label in slot 5 comes
        // second.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are reset on the root and on the four views that executeBindings writes. The
        // id-only views keep theirs.
        this.lastOperationsItemPanel.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.transactionDate.setTag(null);
        this.transactionDescription.setTag(null);
        this.transactionValue.setTag(null);
        setRootTag(root);
        // This raises the full-invalidation bit, so the first pass writes all four values even
        // when no record has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough here, because executeBindings treats 0x2 and 0x1 alike
                // through the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This also returns true before the constructor finishes, because the field starts as
            // all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.itemData is accepted, and any other id returns false without touching state. A
        // value that is not a ProductTransactionData throws at the cast.
        if (BR.itemData == variableId) {
            setItemData((com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionData ItemData) {
        // The record is stored before the bit is set, so a pass that sees the bit always reads
        // this record or a newer one.
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property observers are notified before the rebind is scheduled.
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
            // The flags are taken and cleared under the lock. A setItemData that runs during the
            // view writes raises a fresh bit and leads to another pass.
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringTransactionDescription = null;
        java.lang.String itemDataAccessibilityText = null;
        java.lang.String itemDataOperationDate = null;
        java.lang.String itemDataAmountFormatted = null;
        com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionData itemData = mItemData;

        // For example, dirtyFlags 0x1 after setItemData, or 0x2 after invalidateAll, both enter
        // this block, because 0x3 masks either bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // If the record is null, all four locals stay null, so a reused row is cleared
                // instead of keeping stale text.
                if (itemData != null) {
                    // read itemData.transactionDescription
                    javaLangStringTransactionDescription = itemData.getTransactionDescription();
                    // read itemData.accessibilityText
                    itemDataAccessibilityText = itemData.getAccessibilityText();
                    // read itemData.operationDate
                    itemDataOperationDate = itemData.getOperationDate();
                    // read itemData.amountFormatted
                    itemDataAmountFormatted = itemData.getAmountFormatted();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 4
            if (getBuildSdkInt() >= 4) {
                // The accessibility text is placed on the panel rather than on the single text
                // views, so the whole row is described as one element.
                this.lastOperationsItemPanel.setContentDescription(itemDataAccessibilityText);
            }
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transactionDate, itemDataOperationDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transactionDescription, javaLangStringTransactionDescription);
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
