/*
 * Binds one transaction record to a list row: the record's description, operation date and
 * formatted amount go into three text views, and its accessibility text becomes the content
 * description of the item panel. The constructor collects the inflated views into an array, passes
 * them to the parent and marks everything dirty, so the first rebind fills every view. setItemData
 * or setVariable store a record and set a dirty bit, and executeBindings later reads and clears
 * the bits under the object's lock before writing the views. mDirtyFlags is the state these calls
 * share: 0x1 means a new record and 0x2 means a full invalidation.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;

public class AdapterCreditCardTransactionsListItemBindingImpl extends AdapterCreditCardTransactionsListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to fixed slots 5 to 8 of the bindings array, and the private constructor casts
        // each slot to that id's view type, so a slot number here and the index used there must
        // stay in step.
        sViewsWithIds.put(R.id.creditCardHeaderPanel, 5);
        sViewsWithIds.put(R.id.productDetailsTransactionListItemHeaderLabel, 6);
        sViewsWithIds.put(R.id.rightLabelStartGuideline, 7);
        sViewsWithIds.put(R.id.transactionIcon, 8);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public AdapterCreditCardTransactionsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the bindings array, one slot for each index 0 to 8 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AdapterCreditCardTransactionsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the parent there are no observable local fields, which is why onFieldChange
        // returns false. Arguments follow the parent's parameter order, not slot order: the header
        // panel in slot 5 comes first and the item panel in slot 1 comes second.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are reset only on the root and the four views that executeBindings writes to. The
        // id-only views listed in sViewsWithIds keep their tags.
        this.lastOperationsItemPanel.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.transactionDate.setTag(null);
        this.transactionDescription.setTag(null);
        this.transactionValue.setTag(null);
        // setRootTag links the root view to this binding, so a later bind call on the same view
        // can find it again.
        setRootTag(root);
        // This sets the full-invalidation bit, so the first pass writes all four values even if no
        // record has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned rather than ORed in. 0x2 on its own is enough because
                // executeBindings tests the mask 0x3, which also covers any pending 0x1.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings to run later; it does not write the views
        // immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true while any bit is set, including the all-ones starting value that the
            // field holds before the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the itemData id is accepted. Any other id returns false and changes nothing. A
        // value of the wrong type throws ClassCastException at the cast.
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
        // Null is accepted here, and the next pass then writes null to all four views.
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the itemData property are notified first, and then the view update is
        // scheduled.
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
            // The flags are copied and cleared under the lock. If a setItemData arrives while the
            // views are being written, it sets a fresh bit and causes another pass, so the change
            // is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringTransactionDescription = null;
        java.lang.String accessibilityText = null;
        java.lang.String itemDataOperationDate = null;
        java.lang.String itemDataAmountFormatted = null;
        com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel.ProductTransactionData itemData = mItemData;

        // The mask 0x3 covers a new record (0x1) and a full invalidation (0x2). For example,
        // dirtyFlags 0x2 right after construction, with no record set, still enters this block and
        // writes nulls.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null record the four locals stay null, so the views are cleared instead
                // of keeping values from an earlier row when a list reuses the item.
                if (itemData != null) {
                    // read itemData.transactionDescription
                    javaLangStringTransactionDescription = itemData.getTransactionDescription();
                    // read itemData.accessibilityText
                    accessibilityText = itemData.getAccessibilityText();
                    // read itemData.operationDate
                    itemDataOperationDate = itemData.getOperationDate();
                    // read itemData.amountFormatted
                    itemDataAmountFormatted = itemData.getAmountFormatted();
                }
        }
        // This uses the same mask as the read above, so the values are always read and written in
        // the same pass.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 4
            if (getBuildSdkInt() >= 4) {
                this.lastOperationsItemPanel.setContentDescription(accessibilityText);
            }
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // text, which avoids needless relayouts.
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
