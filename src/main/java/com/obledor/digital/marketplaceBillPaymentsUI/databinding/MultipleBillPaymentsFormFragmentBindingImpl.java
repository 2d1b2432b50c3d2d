/*
 * Maps the multiple-bill-payments form into its binding: the public constructor has mapBindings
 * fill a seven-slot array, and the private one reorders slots 1 to 6 into the parent's view fields
 * and keeps slot 0 as the root LinearLayout. No expressions are bound, so the only state is
 * mDirtyFlags. invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * always under the instance lock.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceBillPaymentsUI.R;

public class MultipleBillPaymentsFormFragmentBindingImpl extends MultipleBillPaymentsFormFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root LinearLayout. The 6 id-bearing views occupy slots 1 to 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.paymentsComponent, 1);
        sViewsWithIds.put(R.id.form_bill_payment, 2);
        sViewsWithIds.put(R.id.scheduleSelector, 3);
        sViewsWithIds.put(R.id.continueButton, 4);
        sViewsWithIds.put(R.id.addPaymentButton, 5);
        sViewsWithIds.put(R.id.cancelButton, 6);
    }
    private final android.widget.LinearLayout mboundView0;

    public MultipleBillPaymentsFormFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the slot count: the root plus the six ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * An example of the reordering: the parent's first view parameter, addPaymentButton, takes
     * slot 5, the number R.id.addPaymentButton received in the static block, while the last,
     * scheduleSelector, takes slot 3.
     */
    private MultipleBillPaymentsFormFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent constructor's order, not slot order. The 0 means no
        // observable local fields are tracked.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[5]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[6]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings is true from
        // construction until executeBindings runs.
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
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass has no expressions to evaluate, so clearing the flags is its only effect.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
