/*
 * Concrete binding for ebk_button_view that maps two views into slots and tracks one dirty flag.
 * The constructor resolves the slots, hands them to the superclass, clears the LinearLayout's tag,
 * registers the binding on the root and requests a rebind. With no layout variables,
 * executeBindings only clears the flag.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obledor.digital.ebankitcomponentsui.R;

public class EbkButtonViewBindingImpl extends EbkButtonViewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Maps view ids to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the button is looked up by id; slot 0 is the root LinearLayout, mapped from its
        // tag.
        sViewsWithIds.put(R.id.ebkButton, 1);
    }

    /**
     * Starts with all bits set, so pending work is reported until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public EbkButtonViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 the LinearLayout, 1 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EbkButtonViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts map slot 1 to the button and slot 0 to the layout; they must stay in step with
        // the id table above.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The layout is the only tag-mapped view, so only its tag is cleared.
        this.ebkButtonLl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; any nonzero value means pending.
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
    protected void executeBindings() {
        synchronized(this) {
            // No variables exist, so resetting the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and ignores the value.
        boolean variableSet = true;
            return variableSet;
    }
}
