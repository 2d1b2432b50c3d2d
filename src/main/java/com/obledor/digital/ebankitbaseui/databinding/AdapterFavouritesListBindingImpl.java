/*
 * Binds one EbkHorizontalListItem to the favourites row by copying its label into the title
 * TextView. setVariable accepts only BR.itemData. It stores the item, sets dirty bit 0x1 and
 * requests a rebind. executeBindings takes and clears the flags under the lock and writes the
 * label when 0x1 was set. invalidateAll sets the same bit, so an item change and a full rebind
 * take the same path.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;

/**
 * Holds the views of adapter_favourites_list; the item's label is written to the title.
 */
public class AdapterFavouritesListBindingImpl extends AdapterFavouritesListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.favouritesListItemTitle, 1);
    }

    public AdapterFavouritesListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AdapterFavouritesListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((View) bindings[0]).setTag(null);
        // The title is held in a private field here, and the superclass constructor receives no
        // views.
        this.favouritesListItemTitle = (android.widget.TextView) bindings[1];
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
        if (BR.itemData == variableId) {
            // A non-null value of another type throws ClassCastException here; null is accepted
            // and empties the title on the next rebind.
            this.mItemData = (com.obledor.digital.ebankitcomponentsui.ui.components.ebkHorizontalList.EbkHorizontalListItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Listeners registered for BR.itemData are told before the rebind is requested, while
            // the views still show the old item.
            notifyPropertyChanged(BR.itemData);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed inside the lock, so a setVariable call that races this
            // rebind sets a bit the next rebind will see.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obledor.digital.ebankitcomponentsui.ui.components.ebkHorizontalList.EbkHorizontalListItem itemData = mItemData;
        // When itemData is null the title text is set to null, which leaves the TextView empty.
        if ((dirtyFlags & 0x1L) != 0) {
            // read itemData.label
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.favouritesListItemTitle, itemData != null ? itemData.getLabel() : null);
        }
    }

    private final android.widget.TextView favouritesListItemTitle;
    @Nullable
    private com.obledor.digital.ebankitcomponentsui.ui.components.ebkHorizontalList.EbkHorizontalListItem mItemData;
    private long mDirtyFlags = 0xffffffffffffffffL;
}
