/*
 * Implements the account-details binding by locating its six views and passing them to the base
 * class. The layout binds no expressions, so the only pending state is the invalidateAll bit. A
 * binding pass just clears that bit and leaves the views as the screen code sets them.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitaccountopeningui.R;

public class FragmentOpenAccountAccountDetailsBindingImpl extends FragmentOpenAccountAccountDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All five non-root views are found by id, in slots 1 to 5, and the root takes slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.accountDetailsTrackerLl, 1);
        sViewsWithIds.put(R.id.accountDetailsProgressTracker, 2);
        sViewsWithIds.put(R.id.accountDetailsHeaderMessage, 3);
        sViewsWithIds.put(R.id.accountDetailsInfoMessage, 4);
        sViewsWithIds.put(R.id.accountDetailsNameTf, 5);
    }

    public FragmentOpenAccountAccountDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the slot array, one slot per view exposed by the binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOpenAccountAccountDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[5]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Only the root carries a binding tag here, and it is cleared before setRootTag links the
        // root back to this binding.
        this.accountDetailsLl.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit, so hasPendingBindings reports true until the first binding
        // pass runs.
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
        // No variables exist; this returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since no view value depends on them;
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
