/*
 * Builds the horizontal list binding by mapping eight ids to slots 1 to 8 and putting the
 * LinearLayout root in slot 0. It then casts each slot into the parent constructor's parameter
 * order. No variables or observed fields exist, so the dirty flags only mark that a pass is
 * pending, and executeBindings has no views to update. The flags are always read and written under
 * this object's lock.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;

public class EbkHorizontalListBindingImpl extends EbkHorizontalListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of this table; the constructor below reads them out of order, for
        // example slot 7 first for the error panel.
        sViewsWithIds.put(R.id.ebkHorizontalListHeaderPanel, 1);
        sViewsWithIds.put(R.id.ebkHorizontalListLabel, 2);
        sViewsWithIds.put(R.id.ebkHorizontalListSubLabel, 3);
        sViewsWithIds.put(R.id.ebkHorizontalListLink, 4);
        sViewsWithIds.put(R.id.ebkHorizontalListPanel, 5);
        sViewsWithIds.put(R.id.ebkHorizontalListRecyclerView, 6);
        sViewsWithIds.put(R.id.ebkHorizontalListErrorPanel, 7);
        sViewsWithIds.put(R.id.ebkHorizontalListLoadingPanel, 8);
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public EbkHorizontalListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is slot 0 for the root plus the eight id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EbkHorizontalListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast that does not match the view declared at that id fails with ClassCastException
        // while the binding is built. For example, slot 5, from R.id.ebkHorizontalListPanel, must
        // be a ViewFlipper.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ViewFlipper) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // After mapping, the root's tag is cleared and setRootTag stores this binding on root, so
        // binding the same view again returns it.
        this.ebkHorizontalListMainLl.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; requestRebind schedules the pass that calls
                // executeBindings.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 under the lock is what makes hasPendingBindings return false after
            // the pass.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
