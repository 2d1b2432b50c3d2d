/*
 * Concrete binding for the loading layout, built from an array of root views rather than a single
 * root. The constructor finds two slots across those roots and uses the first root as the
 * binding's root. It then tags every root and requests a first bind. There are no variables, so
 * executeBindings only clears the dirty flag.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class EbkLoadingViewBindingImpl extends EbkLoadingViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingProgressBar, 1);
    }

    private long mDirtyFlags = -1L;

    public EbkLoadingViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Two slots: slot 0 is the container, the tagged root, and slot 1 is the progress
        // indicator found by id.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private EbkLoadingViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] becomes the base root, so construction fails if the array is empty.
        super(bindingComponent, roots[0], 0
            , (FrameLayout) bindings[0]
            , (CircularProgressIndicator) bindings[1]
            );
        this.loadingContainer.setTag(null);
        // Stores this binding on each view in the array, not just on roots[0].
        setRootTag(roots);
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
