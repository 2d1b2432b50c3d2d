/*
 * Binds the selector layout's views into the fields of its abstract parent binding. A static table
 * maps eleven view ids to slots 1 to 11 of a twelve-slot array, and slot 0 holds the root. The
 * constructor casts each slot into the parent. The layout declares no variables, so the dirty-flag
 * cycle has one bit: construction calls invalidateAll, which sets bit 0x1 and requests a rebind,
 * and executeBindings later resets the mask to zero without touching any view.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitcomponentsui.R;

public class EbkSelectorViewBindingImpl extends EbkSelectorViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is the index that mapBindings fills for that id, and the private constructor
        // reads back the same indices, so the two must stay aligned; for example,
        // selectorErrorIcon at 10 becomes the AppCompatImageView argument.
        sViewsWithIds.put(R.id.selectorTitle, 1);
        sViewsWithIds.put(R.id.selectorPanel, 2);
        sViewsWithIds.put(R.id.selectorIconStart, 3);
        sViewsWithIds.put(R.id.selectorLabel, 4);
        sViewsWithIds.put(R.id.selectorDescription, 5);
        sViewsWithIds.put(R.id.selectorIconEnd, 6);
        sViewsWithIds.put(R.id.selectorHelperPanel, 7);
        sViewsWithIds.put(R.id.selectorHelperText, 8);
        sViewsWithIds.put(R.id.errorMessageLayoutCl, 9);
        sViewsWithIds.put(R.id.selectorErrorIcon, 10);
        sViewsWithIds.put(R.id.selectorErrorText, 11);
    }

    public EbkSelectorViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 12: the root at index 0 plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private EbkSelectorViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the root's mapping tag, then setRootTag tags the root with this binding.
        this.rootView.setTag(null);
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
            // Pending means any bit is set, including the all-ones starting value of the mask.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
