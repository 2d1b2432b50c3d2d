/*
 * Binds the inflated import_contacts_list_adapter view tree to five typed view fields and keeps a
 * dirty flag for the rebind cycle. The public constructor gives the static id table to
 * mapBindings. The private constructor casts the resulting array slots into the parent's fields,
 * and invalidateAll then marks the binding dirty and asks for a rebind. executeBindings only
 * clears the flag, so hasPendingBindings reports true just between an invalidation and the next
 * binding pass.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.BR;
import com.obledor.digital.marketplaceetransfersui.R;

/**
 * Holds the views of import_contacts_list_adapter; the variables only mark the binding dirty, no view is written by binding.
 */
public class ImportContactsListAdapterBindingImpl extends ImportContactsListAdapterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array, and slot 0 is kept for the root, so the
        // five ids fill slots 1 to 5; for example contactsDetails lands in bindings[1] and is the
        // first cast argument below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contactsDetails, 1);
        sViewsWithIds.put(R.id.ebkGenericItemIconEnd, 2);
        sViewsWithIds.put(R.id.labelGroup, 3);
        sViewsWithIds.put(R.id.nameContact, 4);
        sViewsWithIds.put(R.id.operationInfoLl, 5);
    }

    public ImportContactsListAdapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the root plus the five mapped ids; changing the id table needs this count
        // and the casts below changed with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ImportContactsListAdapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so a later lookup of the same view returns this
        // instance.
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
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to bit 0 before any
     * pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
