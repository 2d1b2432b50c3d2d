/*
 * Concrete binding for the bill payment form component. mapBindings fills a five-slot array: slots
 * 1 to 4 go to the parent's view fields, and slot 0, the root LinearLayout, stays private in
 * mboundView0. One dirty flag tracks pending work. invalidateAll sets it and schedules a rebind;
 * executeBindings clears it and pushes nothing, since no variables or fields are held.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.marketplaceBillPaymentsUI.R;

public class BillPaymentFormComponentBindingImpl extends BillPaymentFormComponentBinding {

    /**
     * Null means there are no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers for the views with ids. For example, R.id.amountEbkTxtField is slot 3,
        // which is cast to EbkTextField and passed as amountEbkTxtField.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sectionLabel, 1);
        sViewsWithIds.put(R.id.payeePicker, 2);
        sViewsWithIds.put(R.id.amountEbkTxtField, 3);
        sViewsWithIds.put(R.id.descriptionEbkTxtField, 4);
    }

    /**
     * Replaced by 1 in the constructor's invalidateAll before anything reads it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BillPaymentFormComponentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the root plus four ids, up to slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BillPaymentFormComponentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[3], (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[4], (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[2], (android.widget.TextView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same instance lock guards every access to mDirtyFlags.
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
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, and the parent was given 0 local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, so hasPendingBindings is false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
