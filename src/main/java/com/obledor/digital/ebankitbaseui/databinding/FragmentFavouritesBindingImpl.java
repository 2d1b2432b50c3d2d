/*
 * Binds the favourites fragment layout by looking up its root ConstraintLayout and its horizontal
 * list once, by id, and passing them to the superclass fields. The layout declares no variables
 * and no observed fields, so the dirty-flag cycle only marks and clears one pending pass:
 * invalidateAll sets the flag and asks for a rebind, hasPendingBindings reports it, and
 * executeBindings resets it without touching any view.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitbaseui.R;

public class FragmentFavouritesBindingImpl extends FragmentFavouritesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // view id -> index in the bindings array
    static {
        // mapBindings fills slot 1 from this id, and slot 0 holds the root, so the array size
        // passed below is 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.favouritesEbkHorizontalList, 1);
    }

    /**
     * Every bit starts set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentFavouritesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentFavouritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkHorizontalList.EbkHorizontalList) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // Clears the root's view tag once mapping is done; setRootTag then ties this binding to
        // root so a later bind on the same view can find it.
        this.fragmentFavouritesCl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are written under the instance lock, as is every other read and reset of
            // them in this class.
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
        // The layout declares no variables, so any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so running the bindings only marks this
            // binding clean, and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
