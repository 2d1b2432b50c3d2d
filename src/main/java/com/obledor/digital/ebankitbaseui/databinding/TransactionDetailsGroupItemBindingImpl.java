/*
 * Concrete binding for transaction_details_group_item that resolves its views into a four-slot
 * array and tracks one dirty flag. The layout declares no variables, so no value is written into
 * any view. The public constructor maps the views and passes them to the superclass in slot order,
 * then marks the binding dirty and requests a rebind. executeBindings only clears that flag again.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obledor.digital.ebankitbaseui.R;

public class TransactionDetailsGroupItemBindingImpl extends TransactionDetailsGroupItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Maps view ids to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the label and value are found by id. Slots 0 and 1, the title and the container,
        // are filled from their tags during mapping, so they do not appear in this table.
        sViewsWithIds.put(R.id.transactionDetailsItemLabel, 2);
        sViewsWithIds.put(R.id.transactionDetailsItemValue, 3);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Takes an array of roots, and the superclass receives roots[0] as the main root.
     */
    public TransactionDetailsGroupItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Four is the slot count: 0 title, 1 container, 2 label, 3 value.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private TransactionDetailsGroupItemBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The casts fix which slot feeds which field. If an index in the id table changes, the
        // matching cast must change too, or the wrong view gets cast.
        super(bindingComponent, roots[0], 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Only the two tag-mapped views have their tags cleared; the label and value were found by
        // id and keep whatever tag they had.
        this.transactionDetailsContainer.setTag(null);
        this.transactionDetailsGroupTitle.setTag(null);
        // Links the root views back to this binding so it can be looked up again from them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; any nonzero value counts as pending.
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
            // With no variables to apply, clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and ignores the value, returning true.
        boolean variableSet = true;
            return variableSet;
    }
}
