/*
 * Binds the contract change-limits screen. mapBindings fills a nine-slot array from root: the
 * NestedScrollView root goes in slot 0 and eight id-matched views go in slots 1 to 8. The private
 * constructor passes them to the parent in its parameter order. No variable or observable field is
 * bound, so executeBindings only clears mDirtyFlags, and hasPendingBindings reports whether that
 * flag is non-zero.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitbaseui.R;

public class FragmentContractChangeLimitsBindingImpl extends FragmentContractChangeLimitsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot number here must match a bindings[] index read below. For example, the done
        // button is put at 7 and read back as bindings[7].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contractChangeLimitsDescriptionLL, 1);
        sViewsWithIds.put(R.id.contractChangeLimitsTopDescription, 2);
        sViewsWithIds.put(R.id.contractChangeLimitsLimitsLL, 3);
        sViewsWithIds.put(R.id.contractChangeLimitsDailyLimitEbkTextField, 4);
        sViewsWithIds.put(R.id.contractChangeLimitsLimitPerOperationEbkTextField, 5);
        sViewsWithIds.put(R.id.contractChangeLimitsButtonsArea, 6);
        sViewsWithIds.put(R.id.contractChangeLimitsDoneButton, 7);
        sViewsWithIds.put(R.id.contractChangeLimitsRemoveLimitsButton, 8);
    }

    public FragmentContractChangeLimitsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is eight id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentContractChangeLimitsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 matches the empty onFieldChange below: no observable field is watched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[7]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's tag, which mapBindings used to recognize the layout root. setRootTag
        // then attaches this binding to root.
        this.contractChangeLimitsNestedScrollView.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, turning the all-ones start value into 0x1L and
        // scheduling the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags holds the lock on this, so the flag stays consistent if it
        // is set and cleared from different threads.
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
        // Accepts any variableId by returning true, but stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: 
                return false;
            }
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a rebind only resets the flag to 0. After that, hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
