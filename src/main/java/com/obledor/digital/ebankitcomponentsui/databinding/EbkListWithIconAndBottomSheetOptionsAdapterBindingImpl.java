/*
 * Concrete binding for the list row layout, whose root is the item view itself. No id table is
 * needed because the only bound view is the root in slot 0. The constructor clears that root's
 * tag, stores this binding on it and requests a first bind; executeBindings then only clears the
 * dirty flag.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkItemWithIconAndBottomSheetOptions.EbkItemWithIconAndBottomSheetOptionsView;

public class EbkListWithIconAndBottomSheetOptionsAdapterBindingImpl extends EbkListWithIconAndBottomSheetOptionsAdapterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A null table is enough because mapBindings only has to find the tagged root, hence the
        // array size of 1.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public EbkListWithIconAndBottomSheetOptionsAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private EbkListWithIconAndBottomSheetOptionsAdapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, so this cast throws ClassCastException if the layout's root is
        // some other view type.
        super(bindingComponent, root, 0
            , (EbkItemWithIconAndBottomSheetOptionsView) bindings[0]
            );
        this.ebkItemWithIconAndBottomSheetOptionsView.setTag(null);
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
        // The layout has no variables, so every id is reported as set without storing anything.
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
}
