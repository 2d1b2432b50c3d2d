/*
 * Concrete binding for the add-payee form. mapBindings fills a nine-slot array using the ids in
 * sViewsWithIds, the private constructor casts each slot to its view type for the parent fields,
 * and the root is kept privately in mboundView0. A single dirty flag drives the rebind cycle:
 * invalidateAll sets it and executeBindings clears it. executeBindings pushes no values, because
 * this class holds no variables and watches no fields.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.marketplaceBillPaymentsUI.R;

public class AddPayeeFormFragmentBindingImpl extends AddPayeeFormFragmentBinding {

    /**
     * Null means there are no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so ids start at 1. For example, R.id.accountNumberTextField goes to
        // slot 6, which the constructor casts to EbkTextField and passes as
        // accountNumberTextField.
        sViewsWithIds.put(R.id.nestedScrollView, 1);
        sViewsWithIds.put(R.id.payeeDetailsSubtitle, 2);
        sViewsWithIds.put(R.id.payeeDetailsDescription, 3);
        sViewsWithIds.put(R.id.categoryPicker, 4);
        sViewsWithIds.put(R.id.payeePicker, 5);
        sViewsWithIds.put(R.id.accountNumberTextField, 6);
        sViewsWithIds.put(R.id.nicknameTextField, 7);
        sViewsWithIds.put(R.id.disclaimerBottomView, 8);
    }

    /**
     * Starts nonzero; the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root ConstraintLayout from slot 0 stays private here, whereas the add-bill-payment
     * binding exposes its root as sourceAccountsCl.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AddPayeeFormFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root plus the eight mapped ids, up to slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AddPayeeFormFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[6], (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[4], (android.widget.RelativeLayout) bindings[8], (androidx.core.widget.NestedScrollView) bindings[1], (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[7], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[5]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Marks all bindings dirty under the instance lock, then asks the base class to schedule
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings take.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, which agrees with the 0 local field count given to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does in this class.
            mDirtyFlags = 0;
        }
    }
}
