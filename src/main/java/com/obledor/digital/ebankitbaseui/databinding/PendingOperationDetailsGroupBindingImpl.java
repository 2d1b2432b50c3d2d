/*
 * Binds the pending operation details group layout, a pair of label and value TextViews.
 * Construction walks the inflated tree once, fills slots 1 and 2 with those views, passes them to
 * the parent class, tags the root and schedules a first pass. The View[] constructor routes a
 * multi-root call to the single-root one. No variables or observable fields exist, so mDirtyFlags
 * is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;

/**
 * Holds the views of pending_operation_details_group; the variables only mark the binding dirty, no view is written by binding.
 */
public class PendingOperationDetailsGroupBindingImpl extends PendingOperationDetailsGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 must match the order in which the private constructor passes the label and
        // value views.
        sViewsWithIds.put(R.id.labelTv, 1);
        sViewsWithIds.put(R.id.valueTv, 2);
    }

    public PendingOperationDetailsGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 3: slot 0 is the root, and slots 1 and 2 hold the two TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * The form the module's mapper calls (its View[] overload of getDataBinder): the layout has a
     * single root, the first view.
     */
    public PendingOperationDetailsGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Only the first view is bound; an empty array throws ArrayIndexOutOfBoundsException.
        this(bindingComponent, roots[0]);
    }

    private PendingOperationDetailsGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // Tagging the root makes a later bind on the same view return this instance.
        setRootTag(root);
        // Narrows the all-ones start value to 0x1 and schedules the first pass.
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
        // No variables exist for this layout, so every id is refused with false.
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
            // Clears the flags and writes nothing, so the TextViews hold whatever the caller sets
            // through the parent's fields.
            mDirtyFlags = 0;
        }
    }

    /**
     * The initializer runs right after super() returns; the constructor's invalidateAll then
     * narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
