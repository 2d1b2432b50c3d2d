/*
 * Concrete binding for ebk_bottom_sheet_item that resolves three views into slots and keeps a
 * single dirty flag. The constructor maps the slots, passes them to the superclass in field order,
 * clears the panel's tag, registers the binding on the root and requests the first rebind. The
 * layout has no variables, so executeBindings only clears the flag.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obledor.digital.ebankitcomponentsui.R;

public class EbkBottomSheetItemBindingImpl extends EbkBottomSheetItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Maps view ids to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ebkBottomSheetItemIcon, 1);
        // The icon and text are found by id. Slot 0 is the root panel, mapped from its tag, which
        // is why it is not listed here.
        sViewsWithIds.put(R.id.ebkBottomSheetItemText, 2);
    }

    /**
     * Initially all bits are set, so pending work is reported before the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public EbkBottomSheetItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 panel, 1 icon, 2 text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EbkBottomSheetItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pair slots with constructor parameters: 1 is the icon, 0 the panel, 2 the
        // text. Moving an index in the id table means updating the matching cast.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Only the panel was found by tag, so only its tag is cleared.
        this.ebkBottomSheetItemPanel.setTag(null);
        setRootTag(root);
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
            // No values to apply, so clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and ignores the value.
        boolean variableSet = true;
            return variableSet;
    }
}
