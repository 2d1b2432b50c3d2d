/*
 * Binds the favourite-creation layout by resolving its fourteen views into an array once. It hands
 * thirteen of them to the superclass fields and keeps the root ConstraintLayout privately in
 * mboundView0. There are no variables or observed fields, so invalidateAll, hasPendingBindings and
 * executeBindings only set, report and clear one dirty bit, and no view is updated by a rebind.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitbaseui.R;

public class FragmentFavouritesCreateBindingImpl extends FragmentFavouritesCreateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // view id -> index in the bindings array
    static {
        // Index 0 is reserved for the root, so the ids take indices 1 through 13 and the array
        // size passed to mapBindings is 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.favouriteNameHeader, 1);
        sViewsWithIds.put(R.id.favouriteNameEbkTextField, 2);
        sViewsWithIds.put(R.id.selectPhotoLayout, 3);
        sViewsWithIds.put(R.id.selectPhotoHeader, 4);
        sViewsWithIds.put(R.id.favouritePhotoLl, 5);
        sViewsWithIds.put(R.id.favouritePhotoCIV, 6);
        sViewsWithIds.put(R.id.uploadPhotoButton, 7);
        sViewsWithIds.put(R.id.createFavouriteShareLayout, 8);
        sViewsWithIds.put(R.id.createFavouriteShareIcon, 9);
        sViewsWithIds.put(R.id.createFavouriteShareToggleLabel, 10);
        sViewsWithIds.put(R.id.createFavouriteShareToggleSwitch, 11);
        sViewsWithIds.put(R.id.createFavouriteShareTooltipLabel, 12);
        sViewsWithIds.put(R.id.createFavouriteButton, 13);
    }

    /**
     * The root of the tree is kept only here, because the superclass declares no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits are set at creation, so a pending pass is reported until the first executeBindings;
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentFavouritesCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and puts each view listed in sViewsWithIds
        // into the slot the table gives it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentFavouritesCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in index order. For example,
        // createFavouriteButton comes first and reads bindings[13], which matches its entry in the
        // id table, while favouriteNameHeader reads bindings[1].
        super(bindingComponent, root, 0
                , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[7]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag then ties this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // No variables are declared, so every id is accepted and ignored.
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
            // Only the flag reset happens here, under the same lock that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
}
