/*
 * Builds the remittance list binding by walking the inflated view tree once, casting the found
 * views into the parent's fields and then requesting a first binding pass. The only state shared
 * between methods is mDirtyFlags, guarded by synchronized(this): invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it. No variables feed the views, so a
 * binding pass only resets that flag.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView;
import com.obledor.digital.marketplaceetransfersui.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class RemittanceDocumentsListFragmentBindingImpl extends RemittanceDocumentsListFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array, and slot 0 is kept for the root. That is
        // why mapBindings gets a size of 3 for 2 ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.createDocumentFloatingButton, 2);
    }

    public RemittanceDocumentsListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RemittanceDocumentsListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The root has no entry in sViewsWithIds, so
        // slot 0 becomes productDetailsMainLayout.
        super(bindingComponent, root, 0
            , (ExtendedFloatingActionButton) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (EbkSwipeDragNDropListView) bindings[1]
            );
        // Clears the tag that mapBindings used to recognise the root; setRootTag then stores this
        // binding on that view.
        this.productDetailsMainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty bit in use. requestRebind schedules executeBindings
                // rather than running it inline.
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
        // Stores nothing and returns true for every id, so setting a variable reports success but
        // changes no view.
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
