/*
 * Builds the concrete binding for the filter layout by walking the inflated tree once and
 * collecting 34 views into an array by slot. It then passes those views to the parent constructor.
 * sViewsWithIds maps each view id to its slot, and the private constructor reads the same slots
 * back, so the table and the casts must stay in step. The layout has no bound variables or
 * observed fields, so the rebind cycle only toggles mDirtyFlags: the constructor calls
 * invalidateAll, which sets the flag and schedules a rebind, and executeBindings clears it. Every
 * read and write of the flag happens under the instance lock.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public class FragmentOperationsHistoryFiltersBindingImpl extends FragmentOperationsHistoryFiltersBinding {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so the ids start at 1. For example,
        // R.id.ebkCategoryPicker maps to 20, and the constructor's first view argument is
        // bindings[20].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ebkExpandableCreationDateLayout, 1);
        sViewsWithIds.put(R.id.ebkExpandableCreationDateLayoutHeader, 2);
        sViewsWithIds.put(R.id.ebkGroupListCreationDateItemHeaderPanel, 3);
        sViewsWithIds.put(R.id.ebkGroupListCreationDateItemHeaderTitle, 4);
        sViewsWithIds.put(R.id.ebkGroupListCreationDateItemHeaderDescription, 5);
        sViewsWithIds.put(R.id.ebkGroupListCreationDateItemHeaderExpandIcon, 6);
        sViewsWithIds.put(R.id.ebkExpandableCreationDateLineDivider, 7);
        sViewsWithIds.put(R.id.ebkExpandableCreationDateLayoutContent, 8);
        sViewsWithIds.put(R.id.ebkStartDatePicker, 9);
        sViewsWithIds.put(R.id.ebkEndDatePicker, 10);
        sViewsWithIds.put(R.id.ebkExpandableOperationLayout, 11);
        sViewsWithIds.put(R.id.ebkExpandableOperationLayoutHeader, 12);
        sViewsWithIds.put(R.id.ebkGroupListOperationItemHeaderPanel, 13);
        sViewsWithIds.put(R.id.ebkGroupListOperationItemHeaderTitle, 14);
        sViewsWithIds.put(R.id.ebkGroupListOperationItemHeaderDescription, 15);
        sViewsWithIds.put(R.id.ebkGroupListOperationItemHeaderExpandIcon, 16);
        sViewsWithIds.put(R.id.ebkExpandableOperationLineDivider, 17);
        sViewsWithIds.put(R.id.ebkExpandableOperationLayoutContent, 18);
        sViewsWithIds.put(R.id.ebkStatusPicker, 19);
        sViewsWithIds.put(R.id.ebkCategoryPicker, 20);
        sViewsWithIds.put(R.id.ebkOperationsPicker, 21);
        sViewsWithIds.put(R.id.ebkCreatedByPicker, 22);
        sViewsWithIds.put(R.id.ebkExpandableAmountLayout, 23);
        sViewsWithIds.put(R.id.ebkExpandableAmountLayoutHeader, 24);
        sViewsWithIds.put(R.id.ebkGroupListAmountItemHeaderPanel, 25);
        sViewsWithIds.put(R.id.ebkGroupListAmountItemHeaderTitle, 26);
        sViewsWithIds.put(R.id.ebkGroupListAmountItemHeaderDescription, 27);
        sViewsWithIds.put(R.id.ebkGroupListAmountItemHeaderExpandIcon, 28);
        sViewsWithIds.put(R.id.ebkExpandableAmountLineDivider, 29);
        sViewsWithIds.put(R.id.ebkExpandableAmountLayoutContent, 30);
        sViewsWithIds.put(R.id.ebkMinAmountEditText, 31);
        sViewsWithIds.put(R.id.ebkMaxAmountEditText, 32);
        sViewsWithIds.put(R.id.fragmentOperationsHistoryFiltersDoneButton, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOperationsHistoryFiltersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 covers slots 0 through 33: the root plus the 33 ids in the table. mapBindings fills
        // the array in one pass over the root's hierarchy.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentOperationsHistoryFiltersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count. No observable fields are tracked here, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[20]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[22]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView) bindings[10]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView) bindings[23]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.view.View) bindings[29]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[7]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[32]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[31]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[21]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView) bindings[9]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[19]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[33]
            );
        // mapBindings fills bindings[0] with the root ConstraintLayout, which it recognises by the
        // root's layout tag rather than through the id table.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout marker tag that was used to recognise the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing finer than "everything" is tracked.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released. requestRebind schedules executeBindings instead of
        // running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding has no variable fields, so the object is dropped and the call returns true
        // for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply to the views, so running the bindings only resets
            // the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
