/*
 * Binds the contract manage-limits screen. mapBindings collects seven views from root: the root
 * ConstraintLayout in slot 0 and six id-matched views in slots 1 to 6. The private constructor
 * passes them to the parent in parameter order. No variable or observable field is bound, so
 * mDirtyFlags is the only state: invalidateAll sets it to 1, executeBindings clears it, and
 * hasPendingBindings tests it.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitbaseui.R;

public class FragmentContractManageLimitsBindingImpl extends FragmentContractManageLimitsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slots here must match the bindings[] indexes read below. For example, the list view
        // is put at 6 and read back as bindings[6].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contractManageLimitsScreenNSV, 1);
        sViewsWithIds.put(R.id.contractManageLimitsMainLayoutCL, 2);
        sViewsWithIds.put(R.id.contractManageLimitsSectionLL, 3);
        sViewsWithIds.put(R.id.contractManageLimitsLimitsTitleTV, 4);
        sViewsWithIds.put(R.id.contractManageLimitsLimitsSubtitleTV, 5);
        sViewsWithIds.put(R.id.contractManageLimitsTransactionsLimitsListView, 6);
    }

    public FragmentContractManageLimitsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is six id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentContractManageLimitsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor. The subtitle TextView from slot 5 comes before the
        // title from slot 4, and the root ConstraintLayout from slot 0 comes fourth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView) bindings[6]
            );
        // Clears the root's tag that mapBindings used to locate it. setRootTag then records this
        // binding on root.
        this.contractManageLimitsRootCL.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, turning the all-ones start value of mDirtyFlags into
        // 0x1L and requesting the first rebind.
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
        // Returns true for any variableId and keeps nothing.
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
        // Nothing is bound, so the rebind only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
