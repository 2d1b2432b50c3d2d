/*
 * Concrete contracting binding: a static id table and mapBindings place the root and six
 * id-bearing views into a seven-slot array, and the private constructor casts each slot to the
 * type of the matching parent field. With no variables, the dirty flag only marks that a rebind is
 * pending, and executeBindings just clears it.
 */
package com.obledor.digital.ebankitonboardingui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitonboardingui.R;

public class FragmentOnboardingContractingBindingImpl extends FragmentOnboardingContractingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids map to slots 1 to 6; slot 0 is the root LinearLayout, which the parent exposes as
     * contractingLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contractingTrackerLl, 1);
        sViewsWithIds.put(R.id.contractingProgressTracker, 2);
        sViewsWithIds.put(R.id.contractingHeaderMessage, 3);
        sViewsWithIds.put(R.id.contractingInfoMessage, 4);
        sViewsWithIds.put(R.id.contractingRv, 5);
        sViewsWithIds.put(R.id.contractingCheckBox, 6);
    }

    public FragmentOnboardingContractingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingContractingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a slot holds a view of a different class than expected, the cast throws
        // ClassCastException when the binding is created.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox.EbkCheckBox) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the root's lookup tag before setRootTag stores this binding on it, which lets
        // DataBindingUtil.getBinding return this instance from the root view.
        this.contractingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor's call replaces the initial all-ones value with the single flag
                // 0x1, which stays set until the scheduled executeBindings runs.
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
        // No variables exist, so any id is reported as set and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock pairs with invalidateAll, so hasPendingBindings returns false
        // once this pass has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
