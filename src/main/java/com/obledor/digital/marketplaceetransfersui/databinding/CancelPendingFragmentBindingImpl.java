/*
 * Concrete binding for the cancel-pending layout. mapBindings walks the root and fills a four-slot
 * array: slot 0 holds the root ConstraintLayout, and slots 1 to 3 hold the subtitle, message and
 * reason views listed in the static id table. With no variables or observed fields, the dirty flag
 * only records that a rebind is pending, and executeBindings just clears it.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.R;

public class CancelPendingFragmentBindingImpl extends CancelPendingFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // The ids map to slots 1 to 3 and slot 0 is the root, hence the size of 4 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subtitle, 1);
        sViewsWithIds.put(R.id.cancelMessage, 2);
        sViewsWithIds.put(R.id.reason_ebk, 3);
    }

    /**
     * Set to -1 so every bit reads as dirty until invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    public CancelPendingFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CancelPendingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's order (message, reason field, subtitle), so the slots
        // are taken as 2, 3, 1.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkLargeTextField.EbkLargeTextField) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules one pass of executeBindings.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
