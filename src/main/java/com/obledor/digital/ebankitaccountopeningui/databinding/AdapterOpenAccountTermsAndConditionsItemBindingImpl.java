/*
 * Implements the terms-and-conditions row binding: it resolves the row's views once at
 * construction, then copies the item's document label into the single text view when the item
 * changes. Pending work is held in a long bit mask, where setItemData sets 0x1 and invalidateAll
 * sets 0x2; executeBindings takes and clears that mask under the object lock and reads the item
 * only if either bit was set. requestRebind leaves the moment of the pass to the data binding
 * runtime, so several setter calls can be covered by one update.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitaccountopeningui.BR;
import com.obledor.digital.ebankitaccountopeningui.R;
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.termsAndConditions.OpenAccountTermsAndConditionsViewModel;

public class AdapterOpenAccountTermsAndConditionsItemBindingImpl extends AdapterOpenAccountTermsAndConditionsItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image has an id but no expression, so mapBindings finds it by id and places it at
        // index 2.
        sViewsWithIds.put(R.id.termsAndConditionsItemIv, 2);
    }

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll narrows it to 0x2
     * right away.
     */
    private long mDirtyFlags = -1L;

    public AdapterOpenAccountTermsAndConditionsItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                               @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the label text view and 2 the image, matching the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AdapterOpenAccountTermsAndConditionsItemBindingImpl(DataBindingComponent bindingComponent,
                                                                View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the tags of the views that carry expressions after they are resolved; the image,
        // found by id, is left alone.
        this.termsAndConditionsItemLayout.setTag(null);
        this.termsAndConditionsItemTv.setTag(null);
        this.setRootTag(root);
        // Queues a first pass so the label is set even when no item is supplied, in which case it
        // becomes null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping a pending 0x1 bit; the 0x3 mask still triggers on
            // 0x2 alone.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false; a value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.itemData == variableId) {
            setItemData((OpenAccountTermsAndConditionsViewModel.OpenAccountTermsAndConditionsItemData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemData(@Nullable OpenAccountTermsAndConditionsViewModel.OpenAccountTermsAndConditionsItemData ItemData) {
        this.mItemData = ItemData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners learn of the change before the rebind is queued; the text view updates only
        // when executeBindings runs.
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock the setters share, so a concurrent setter is
            // either included now or leaves a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDataDocumentLabel = null;
        OpenAccountTermsAndConditionsViewModel.OpenAccountTermsAndConditionsItemData mItemData = this.mItemData;

        // Example: a fresh binding after setItemData holds 0x2 | 0x1 = 0x3, so the label is read;
        // with a null item it stays null and the text view is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            if (mItemData != null) {
                // read itemData.documentLabel
                itemDataDocumentLabel = mItemData.getDocumentLabel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The content description mirrors the label only when the build SDK is 4 or higher;
            // the text itself is set on every version.
            if (getBuildSdkInt() >= 4) {
                this.termsAndConditionsItemTv.setContentDescription(itemDataDocumentLabel);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.termsAndConditionsItemTv, itemDataDocumentLabel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the binding registers no observable fields (local field count 0);
        // updates come only through setItemData.
        return false;
    }
}
