/*
 * Wires the customise-products-list layout to its typed fields. The public constructor has
 * mapBindings walk the view tree into a 17-slot array. The private constructor casts each slot and
 * passes them in the superclass's name order. Since no variables or observable fields are bound,
 * the dirty-flag methods then run a pass that only clears bit 0.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class FragmentCustomiseProductsListBindingImpl extends FragmentCustomiseProductsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids take slots 1 to 16. mapBindings fills slot 0 with the root, here the
        // LinearLayout mainCustomiseProductsLl.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customiseProductsTl, 1);
        sViewsWithIds.put(R.id.customiseProductsVf, 2);
        sViewsWithIds.put(R.id.customiseProductsCl, 3);
        sViewsWithIds.put(R.id.customiseProductsListTitleTv, 4);
        sViewsWithIds.put(R.id.customiseProductsListMessageTv, 5);
        sViewsWithIds.put(R.id.customiseProductsListNsv, 6);
        sViewsWithIds.put(R.id.customiseEmptyListVisibleLl, 7);
        sViewsWithIds.put(R.id.customiseEmptyListMessageVisibleTv, 8);
        sViewsWithIds.put(R.id.customiseProductsListVisibleRv, 9);
        sViewsWithIds.put(R.id.customiseProductsListNotVisibleTv, 10);
        sViewsWithIds.put(R.id.customiseEmptyListNotVisibleLl, 11);
        sViewsWithIds.put(R.id.customiseEmptyListMessageNotVisibleTv, 12);
        sViewsWithIds.put(R.id.customiseProductsListNotVisibleRv, 13);
        sViewsWithIds.put(R.id.customiseProductsFab, 14);
        sViewsWithIds.put(R.id.customiseProductsSaveFab, 15);
        sViewsWithIds.put(R.id.emptyCustomiseProductsListFl, 16);
    }

    public FragmentCustomiseProductsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the 16 mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentCustomiseProductsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order. Slot 12, customiseEmptyListMessageNotVisibleTv,
        // goes first because the superclass sorts its parameters by name, and slot 0 goes last.
        super(bindingComponent, root, 0
            , (TextView) bindings[12]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[7]
            , (ConstraintLayout) bindings[3]
            , (ExtendedFloatingActionButton) bindings[14]
            , (TextView) bindings[5]
            , (EbkSwipeDragNDropListView) bindings[13]
            , (TextView) bindings[10]
            , (NestedScrollView) bindings[6]
            , (TextView) bindings[4]
            , (EbkSwipeDragNDropListView) bindings[9]
            , (ExtendedFloatingActionButton) bindings[15]
            , (TabLayout) bindings[1]
            , (ViewFlipper) bindings[2]
            , (FrameLayout) bindings[16]
            , (LinearLayout) bindings[0]
            );
        // The root's tag is cleared once mapBindings is done with it; setRootTag then stores this
        // binding on the root instead.
        this.mainCustomiseProductsLl.setTag(null);
        setRootTag(root);
        // Runs last so the first scheduled pass sees every field already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 stands for the whole layout and is the only flag defined.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Returns true for any id without keeping the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This is the whole pass: the flags go to 0 and no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
