/*
 * Concrete binding for the empty-state layout, which has no id-mapped child views and no
 * variables. mapBindings fills a one-slot array with just the root ConstraintLayout. The dirty
 * flag is the only state: invalidateAll sets it to 0x1, hasPendingBindings reads it and
 * executeBindings clears it, all under this object's lock.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class GlobalEmptyStateBindingImpl extends GlobalEmptyStateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no child views are looked up by id; only slot 0, the root, is filled.
        sViewsWithIds = null;
    }

    public GlobalEmptyStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private GlobalEmptyStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the root's tag, then setRootTag records this binding on the root view so it can
        // be looked up from that view later.
        this.emptyViewCl.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so the flag ends at 0x1 and a first rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
