/*
 * Binds the toggle layout's views to typed fields, and the layout has no data variables. The
 * static table maps three view ids to slots 1 to 3 of a four-slot array that mapBindings fills,
 * with the root LinearLayout in slot 0. The private constructor casts those slots into the base
 * class fields. With nothing to bind, the dirty flag only records that a rebind is pending, and
 * executeBindings just clears it.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitcomponentsui.R;

public class EbkToggleViewBindingImpl extends EbkToggleViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values are array slots, not ids, and must match the cast order in the private
        // constructor; for example, toggleButton at slot 2 becomes the MaterialSwitch argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.leftLabel, 1);
        sViewsWithIds.put(R.id.toggleButton, 2);
        sViewsWithIds.put(R.id.rightLabel, 3);
    }

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public EbkToggleViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EbkToggleViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.toggleMainLayout.setTag(null);
        // Attaches this binding to the root only after the mapped views have been handed to the
        // base constructor.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id, including unknown ones, is reported as set, and the value is discarded because
        // this layout declares no variables.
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
            // No views are updated here, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
