/*
 * Implements the before-start document row binding: it resolves the row's views once at
 * construction, then copies the item's document label and message into the title and message text
 * views when the item changes. A long bit mask records pending work: setItemData sets bit 0x1,
 * invalidateAll sets bit 0x2, and executeBindings takes and clears the mask under the object lock
 * before touching views. requestRebind leaves the timing of executeBindings to the data binding
 * runtime, so repeated setter calls can be served by one pass.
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
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.beforeStart.OpenAccountBeforeStartViewModel;

public class AdapterOpenAccountBeforeStartItemBindingImpl extends AdapterOpenAccountBeforeStartItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression; mapBindings finds the image view
        // by its id and stores it at index 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.beforeStartDocumentItemIv, 3);
    }

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll narrows it to 0x2 at
     * once.
     */
    private long mDirtyFlags = -1L;

    public AdapterOpenAccountBeforeStartItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 the title, 2 the message and 3 the image, matching
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AdapterOpenAccountBeforeStartItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the tags of the views that carry expressions once they are resolved; the image
        // view, located by id, is not touched here.
        this.beforeStartDocumentItemLayout.setTag(null);
        this.beforeStartDocumentItemMessageTv.setTag(null);
        this.beforeStartDocumentItemTitleTv.setTag(null);
        this.setRootTag(root);
        // Schedules a first pass so the views are filled even if setItemData is never called; in
        // that case both texts become null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending 0x1 bit is dropped, but the 0x3 mask in
            // executeBindings still fires on 0x2 alone.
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
        // Returns false for any other id so generic callers can tell this layout has no such
        // variable; a value of the wrong type fails the cast with ClassCastException.
        if (BR.itemData == variableId) {
            setItemData((OpenAccountBeforeStartViewModel.OpenAccountBeforeStartItemData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemData(@Nullable OpenAccountBeforeStartViewModel.OpenAccountBeforeStartItemData ItemData) {
        this.mItemData = ItemData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the itemData change before the rebind is scheduled; the views
        // themselves change only when executeBindings later runs.
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock the setters use, so a racing setter either lands
            // in this snapshot or leaves a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDataDocumentLabel = null;
        OpenAccountBeforeStartViewModel.OpenAccountBeforeStartItemData mItemData = this.mItemData;
        java.lang.String itemDataDocumentMessage = null;

        // Example: a fresh binding after setItemData holds 0x2 | 0x1 = 0x3, so the item is read;
        // with a null item both strings stay null and the views are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            if (mItemData != null) {
                // read itemData.documentLabel
                itemDataDocumentLabel = mItemData.getDocumentLabel();
                // read itemData.documentMessage
                itemDataDocumentMessage = mItemData.getDocumentMessage();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Content descriptions mirror the shown text only when the build SDK is 4 or higher;
            // the text itself is set on every version.
            if (getBuildSdkInt() >= 4) {
                this.beforeStartDocumentItemMessageTv.setContentDescription(itemDataDocumentMessage);
                this.beforeStartDocumentItemTitleTv.setContentDescription(itemDataDocumentLabel);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.beforeStartDocumentItemMessageTv, itemDataDocumentMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.beforeStartDocumentItemTitleTv, itemDataDocumentLabel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are registered (local field count 0); updates
        // arrive only through setItemData.
        return false;
    }
}
