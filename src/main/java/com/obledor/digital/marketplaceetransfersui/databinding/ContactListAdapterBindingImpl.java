/*
 * Concrete binding for the contact list row. mapBindings fills a seven-slot array, with the root
 * in slot 0 and the six ids from the static table in slots 1 to 6. The constructor casts each slot
 * to its widget type for the parent's fields. Nothing is observed or bound, so rebinding only sets
 * and clears one dirty bit.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.R;

public class ContactListAdapterBindingImpl extends ContactListAdapterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Slot numbers are positions in the array that mapBindings returns; slot 0 is kept for the
        // root, so the size passed is 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListItemPanel, 1);
        sViewsWithIds.put(R.id.rightLabelStartGuideline, 2);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListItemStartIcon, 3);
        sViewsWithIds.put(R.id.nameValue, 4);
        sViewsWithIds.put(R.id.emailValue, 5);
        sViewsWithIds.put(R.id.contactValue, 6);
    }

    /**
     * Starts as -1 so hasPendingBindings is true before invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public ContactListAdapterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ContactListAdapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's arguments are in alphabetical field order, so the slots are taken as 6, 1,
        // 3, 5, 4, 2.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change can request a rebind.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the dirty flag; no view is written.
            mDirtyFlags = 0;
        }
    }
}
