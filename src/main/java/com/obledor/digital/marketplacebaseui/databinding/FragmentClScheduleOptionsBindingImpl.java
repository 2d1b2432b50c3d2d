/*
 * Finds the five schedule-options views once, at construction, and tracks pending bindings through
 * mDirtyFlags. Since no variables or observable fields are handled, executeBindings only clears
 * the flag.
 */
package com.obledor.digital.marketplacebaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplacebaseui.R;

public class FragmentClScheduleOptionsBindingImpl extends FragmentClScheduleOptionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child's view id to its slot in the bindings array. Slot 0 is the root
        // LinearLayout, found through its tag, so child slots start at 1 and mapBindings is asked
        // for 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scheduleOptionsTabsLayout, 1);
        sViewsWithIds.put(R.id.scheduleOptionsViewPager, 2);
        sViewsWithIds.put(R.id.scheduleOptionsScheduleButton, 3);
        sViewsWithIds.put(R.id.scheduleOptionsCancelButton, 4);
    }

    public FragmentClScheduleOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentClScheduleOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the cancel button is slot 4 and the root is
        // slot 0.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        // The layout tag is cleared, then setRootTag attaches this binding to the root view.
        this.scheduleOptionsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit; the field's all-ones starting value is overwritten
                // here during construction.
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
