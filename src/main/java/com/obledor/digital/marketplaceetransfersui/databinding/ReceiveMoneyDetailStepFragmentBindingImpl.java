/*
 * Builds the detail-step binding from a one-slot array holding just the root; no child ids or
 * includes are registered. A 64-bit dirty mask under the instance lock marks a pending pass:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * checks it. It accepts no variables and observes no fields.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.BR;
import com.obledor.digital.marketplaceetransfersui.R;

/**
 * Holds the views of receive_money_detail_step_fragment; the variables only mark the binding dirty, no view is written by binding.
 */
public class ReceiveMoneyDetailStepFragmentBindingImpl extends ReceiveMoneyDetailStepFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes, hence no nested bindings.
        sIncludes = null;
        // No ids are mapped, so children get no slots.
        sViewsWithIds = new android.util.SparseIntArray();
    }

    public ReceiveMoneyDetailStepFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ReceiveMoneyDetailStepFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; nothing more to pass.
        super(bindingComponent, root, 0
            );
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root after clearing its tag, so the root resolves back to
        // it.
        setRootTag(root);
        // Replaces -1L with 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the single dirty flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true until executeBindings brings the mask to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every variableId is refused with false and the value dropped.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no rebind is requested here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock invalidateAll uses.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts at -1L and is set to 0x1 by the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
