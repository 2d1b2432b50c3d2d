/*
 * Finds the views of remittance_details_sender_recipient_fragment in one walk of the inflated tree
 * and passes them to the parent constructor. The layout declares no expressions. Because of that,
 * the methods below only track whether a rebind is pending, and executeBindings clears that state.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.marketplaceetransfersui.R;

public class RemittanceDetailsSenderRecipientFragmentBindingImpl extends RemittanceDetailsSenderRecipientFragmentBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is held for the root, so the 10 ids
     * occupy slots 1 to 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_layout, 1);
        sViewsWithIds.put(R.id.contact_information_section, 2);
        sViewsWithIds.put(R.id.nameTextField, 3);
        sViewsWithIds.put(R.id.emailTextField, 4);
        sViewsWithIds.put(R.id.address_details_layout, 5);
        sViewsWithIds.put(R.id.addressTypePicker, 6);
        sViewsWithIds.put(R.id.buttonsContainerLayout, 7);
        sViewsWithIds.put(R.id.save_button, 8);
        sViewsWithIds.put(R.id.cancel_button, 9);
        sViewsWithIds.put(R.id.detailsRv, 10);
    }

    public RemittanceDetailsSenderRecipientFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots are the root plus 10 mapped ids. For example, R.id.save_button maps to 8, so
        // bindings[8] becomes saveButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RemittanceDetailsSenderRecipientFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. Here the root is a NestedScrollView, so bindings[0] becomes
        // baseLayoutNsv.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[3]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[8]
            );
        // Drops the layout tag on the root, then setRootTag records this binding on it so later
        // lookups for that view return this object.
        this.baseLayoutNsv.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, replacing the field's all-ones start value, and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit is enough when there are no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between invalidateAll and the next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag under the lock that invalidateAll uses. No view values are computed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
