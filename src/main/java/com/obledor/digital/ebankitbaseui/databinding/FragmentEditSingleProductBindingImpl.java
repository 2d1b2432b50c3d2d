/*
 * Concrete binding for fragment_edit_single_product: it collects the inflated views into numbered
 * slots in one pass and passes them, cast to their types, to the abstract parent's constructor.
 * Nothing in the layout is bound to data, so the only state is a dirty flag. The constructor's
 * invalidateAll sets the flag and schedules a rebind, executeBindings clears the flag, and
 * hasPendingBindings reads it. Each access to the flag locks on the instance.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public class FragmentEditSingleProductBindingImpl extends FragmentEditSingleProductBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 1 through 18 by view id; slot 0 is the root scroll view and has no entry.
        // Any new entry needs a fresh, unique slot and a larger count in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.editSingleProductNameTextField, 1);
        sViewsWithIds.put(R.id.editSingleProductEntityLayout, 2);
        sViewsWithIds.put(R.id.editSingleProductEntityLabel, 3);
        sViewsWithIds.put(R.id.editSingleProductEntityField, 4);
        sViewsWithIds.put(R.id.editSingleProductNumberLabel, 5);
        sViewsWithIds.put(R.id.editSingleProductNumberField, 6);
        sViewsWithIds.put(R.id.editSingleProductMainToggleMainLayout, 7);
        sViewsWithIds.put(R.id.editSingleProductMainToggleLayout, 8);
        sViewsWithIds.put(R.id.editSingleProductMainToggleIcon, 9);
        sViewsWithIds.put(R.id.editSingleProductMainToggleLabel, 10);
        sViewsWithIds.put(R.id.editSingleProductMainToggleSwitch, 11);
        sViewsWithIds.put(R.id.editSingleProductMainToggleMessage, 12);
        sViewsWithIds.put(R.id.editSingleProductVisibilityToggleLayout, 13);
        sViewsWithIds.put(R.id.editSingleProductVisibilityToggleIcon, 14);
        sViewsWithIds.put(R.id.editSingleProductVisibilityToggleLabel, 15);
        sViewsWithIds.put(R.id.editSingleProductVisibilityToggleSwitch, 16);
        sViewsWithIds.put(R.id.editSingleProductVisibilitySwitchMessage, 17);
        sViewsWithIds.put(R.id.editSingleProductSaveButton, 18);
    }
    /**
     * The root NestedScrollView from slot 0; it is not exposed by the parent class.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentEditSingleProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots cover indexes 0 to 18: the root at 0 plus the 18 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentEditSingleProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observables are tracked. A cast fails with ClassCastException
        // if the layout view at that slot has a different class.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView) bindings[11]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView) bindings[16]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root view's plain tag after mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a lookup from that view finds this instance.
        setRootTag(root);
        // The flag becomes 1 and a rebind is requested; this replaces the all-ones starting value
        // of mDirtyFlags.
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
        // Reports true until executeBindings has set the flag to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is accepted and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Writes no view; clearing the flag is all a rebind does here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
