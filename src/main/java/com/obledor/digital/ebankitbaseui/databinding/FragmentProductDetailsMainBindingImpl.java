/*
 * Binds the product-details main layout to its views without any data variables. A static table
 * assigns five view ids to slots 1 to 5, and mapBindings fills a six-slot array whose slot 0 is
 * the root ConstraintLayout. The private constructor passes those slots, cast to their view types,
 * to the superclass. With nothing observed, mDirtyFlags only records that a rebind is outstanding,
 * and executeBindings clears it.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public class FragmentProductDetailsMainBindingImpl extends FragmentProductDetailsMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each slot number must match an index cast in the private constructor:
        // productDetailDotsView is put at 3 and read back as bindings[3], cast to EbkDotView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.productDetailsTopContent, 1);
        sViewsWithIds.put(R.id.productDetailProductsRv, 2);
        sViewsWithIds.put(R.id.productDetailDotsView, 3);
        sViewsWithIds.put(R.id.productDetailTabsLayout, 4);
        sViewsWithIds.put(R.id.productDetailsViewPager, 5);
    }

    public FragmentProductDetailsMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 covers the root at index 0 plus the five ids in sViewsWithIds, and sIncludes
        // is null because the layout has no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentProductDetailsMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this binding observes no local fields, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
                , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.google.android.material.tabs.TabLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.viewpager2.widget.ViewPager2) bindings[5]
        );
        this.productDetailsMainLayout.setTag(null);
        setRootTag(root);
        // This sets the flag to 1 and requests a rebind, so the first executeBindings pass clears
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites the all-ones start value with a single bit.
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
        // No variable is stored, and true comes back for any id.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
