/*
 * Binds the favourites list by mapping five views into the superclass fields: the root at slot 0
 * and four views by id at slots 1 to 4. It then runs the same one-bit dirty cycle as the other
 * bindings here, because the layout has no variables or observed fields.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitbaseui.R;

public class FragmentFavouritesListBindingImpl extends FragmentFavouritesListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // view id -> index in the bindings array
    static {
        // Indices start at 1 because mapBindings stores the root in slot 0; four ids plus the root
        // give the size 5 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vfFavouritesListPanel, 1);
        sViewsWithIds.put(R.id.rvFavouritesList, 2);
        sViewsWithIds.put(R.id.flFavouritesListErrorPanel, 3);
        sViewsWithIds.put(R.id.fabFavouritesList, 4);
    }

    private long mDirtyFlags = -1L;

    public FragmentFavouritesListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentFavouritesListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: vfFavouritesListPanel was given index 1 above and arrives as bindings[1]
        // in the last position, while the root, bindings[0], becomes clFavouritesList.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[4]
                , (android.widget.FrameLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.ViewFlipper) bindings[1]
        );
        this.clFavouritesList.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x1 and requests the first rebind.
        invalidateAll();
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
        // No variables exist, so any id is accepted without storing anything.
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
            // Clearing the flag is the whole pass, and afterwards hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
