/*
 * Wires the adapter_ebk_scheduled_operations views into the binding superclass and keeps only the
 * rebind bookkeeping: setVariable accepts no id, and executeBindings writes to no view. The
 * constructor collects the root and nine id-bearing views through mapBindings and hands the nine
 * to the superclass. It then calls invalidateAll, so one empty rebind is scheduled. mDirtyFlags is
 * read and cleared under the instance lock, and hasPendingBindings stays true until
 * executeBindings runs.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;

/**
 * Holds the views of adapter_ebk_scheduled_operations; the variables only mark the binding dirty, no view is written by binding.
 */
public class AdapterEbkScheduledOperationsBindingImpl extends AdapterEbkScheduledOperationsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is left for
        // the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListItemEndIcon, 1);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListItemEndIconLl, 2);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListItemLabel, 3);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListItemPanel, 4);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListItemSecondText, 5);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListItemSkipLabel, 6);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListItemStartIcon, 7);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListItemText, 8);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListItemValue, 9);
    }

    public AdapterEbkScheduledOperationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the root at 0 and ids 1 to 9; every slot index above must stay below
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AdapterEbkScheduledOperationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout, or ClassCastException is thrown when
        // the binding is built.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every variable id is refused, so the call returns false whatever is passed.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags is all a rebind does, and afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    /**
     * The field initializer runs after the superclass constructor, so this all-ones value holds
     * until invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
