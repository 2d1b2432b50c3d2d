/*
 * Concrete binding for the before-start layout: it fills the parent binding's four view fields
 * from a slot array and runs a dirty-flag rebind cycle that has nothing to bind. invalidateAll
 * sets the flag and schedules a rebind, executeBindings clears the flag, and hasPendingBindings
 * reports whether it is still set. All three read or write mDirtyFlags under the object's lock.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitaccountopeningui.R;

public class FragmentOpenAccountBeforeStartBindingImpl extends FragmentOpenAccountBeforeStartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array, with slot 0 left for the
        // root, so mapBindings needs 4 slots: the root LinearLayout at 0, header message at 1,
        // info message at 2 and RecyclerView at 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.beforeStartHeaderMessage, 1);
        sViewsWithIds.put(R.id.beforeStartInfoMessage, 2);
        sViewsWithIds.put(R.id.beforeStartRv, 3);
    }

    public FragmentOpenAccountBeforeStartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOpenAccountBeforeStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Clears the root layout's own tag before setRootTag attaches this binding to root.
        this.beforeStartLayout.setTag(null);
        setRootTag(root);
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
            // Stores nothing and returns true for any id and any value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag and sets nothing on any view, so a rebind only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
