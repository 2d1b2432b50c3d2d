/*
 * Concrete binding for the scheduled-operation item. It walks the inflated tree once to collect
 * the root and six id-bearing views, passes them to the parent constructor, and tags the root with
 * itself. The layout has no variables or expressions, so its rebind cycle only sets and clears a
 * dirty flag.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public class AdapterScheduledOperationsItemBindingImpl extends AdapterScheduledOperationsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is absent
        // because it holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scheduledOperationIcon, 1);
        sViewsWithIds.put(R.id.scheduledOperationTypeName, 2);
        sViewsWithIds.put(R.id.scheduledOperationDateSkipLl, 3);
        sViewsWithIds.put(R.id.scheduledOperationDate, 4);
        sViewsWithIds.put(R.id.scheduledOperationSkipLabel, 5);
        sViewsWithIds.put(R.id.scheduledOperationAmount, 6);
    }

    public AdapterScheduledOperationsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 7 slots: the root at index 0 plus the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AdapterScheduledOperationsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag the layout put on the root for mapping; setRootTag then stores this
        // binding on the root, so a later bind on that view finds it.
        this.scheduledOperationCard.setTag(null);
        setRootTag(root);
        // Sets one dirty bit and asks for a rebind, so executeBindings runs once.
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

    /**
     * Starts with all bits set. The constructor's invalidateAll runs after this initializer and
     * sets it to 1, and executeBindings clears it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
