/*
 * Concrete binding for the contacts list screen. mapBindings fills a three-slot array: the root
 * ConstraintLayout in slot 0, the list view in slot 1 and the floating menu in slot 2. The
 * constructor casts these slots for the parent. No variable or observable is bound, so the dirty
 * flag only tracks one pending rebind.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.R;

public class EtransferContactsListBindingImpl extends EtransferContactsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Slot 0 is the root, so two ids need an array of 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.addContactFloatingButtonMenu, 2);
    }

    /**
     * -1 marks everything dirty until invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1;

    public EtransferContactsListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EtransferContactsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the menu first, so slot 2 comes before slot 1.
        super(bindingComponent, root, 0
                , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkFloatingMenuAction.EbkFloatingMenuActionView) bindings[2]
                , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a rebind was requested and executeBindings has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
}
