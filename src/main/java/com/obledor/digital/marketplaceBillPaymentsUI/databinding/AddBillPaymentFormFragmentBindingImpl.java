/*
 * Concrete binding for the add-bill-payment form that locates each view once, hands the views to
 * the parent constructor and keeps one dirty flag for the rebind cycle. Construction runs
 * mapBindings to fill a 14-slot array using the view ids in sViewsWithIds, casts each slot to its
 * view type, tags the root and marks everything dirty. This class stores no variables and observes
 * no fields, so executeBindings has nothing to push into the views and only clears the flag.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.marketplaceBillPaymentsUI.R;

public class AddBillPaymentFormFragmentBindingImpl extends AddBillPaymentFormFragmentBinding {

    /**
     * Null means mapBindings has no included sub-layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root view,
        // so ids start at 1. For example, R.id.continueButton goes to slot 11, which the private
        // constructor casts to EbkButton and passes as continueButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sourceAccountsRv, 1);
        sViewsWithIds.put(R.id.add_contact_page, 2);
        sViewsWithIds.put(R.id.sourceAccountsDotsView, 3);
        sViewsWithIds.put(R.id.form_bill_payment, 4);
        sViewsWithIds.put(R.id.paymentsComponent, 5);
        sViewsWithIds.put(R.id.scheduledComponent, 6);
        sViewsWithIds.put(R.id.limitsInfoArea, 7);
        sViewsWithIds.put(R.id.scheduleSelector, 8);
        sViewsWithIds.put(R.id.disclaimerBottomView, 9);
        sViewsWithIds.put(R.id.buttonsContainerLayout, 10);
        sViewsWithIds.put(R.id.continueButton, 11);
        sViewsWithIds.put(R.id.addPaymentButton, 12);
        sViewsWithIds.put(R.id.cancelButton, 13);
    }

    /**
     * Nonzero means bindings are pending. The constructor's invalidateAll replaces the initial -1
     * with 1 before anything reads it.
     */
    private long mDirtyFlags = -1L;

    public AddBillPaymentFormFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the root in slot 0 plus the thirteen mapped ids, so it must reach
        // at least the highest slot, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private AddBillPaymentFormFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root ConstraintLayout, becomes sourceAccountsCl. The 0 passed as the local
        // field count agrees with onFieldChange never reacting to a field.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[2], (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[12], (android.widget.RelativeLayout) bindings[10], (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[13], (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[11], (android.widget.RelativeLayout) bindings[9], (android.widget.FrameLayout) bindings[4], (android.widget.FrameLayout) bindings[7], (android.widget.FrameLayout) bindings[5], (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView) bindings[8], (android.widget.RelativeLayout) bindings[6], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        // Clears the root's tag, then setRootTag records this binding on the root view so a later
        // lookup from that view finds this instance.
        this.sourceAccountsCl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every update and read of mDirtyFlags happens under the same instance lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings rather than running it here.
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
        // Stores nothing and reports true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Once the flag is cleared under the lock, hasPendingBindings returns false until
            // invalidateAll sets the flag again.
            mDirtyFlags = 0;
        }
    }
}
