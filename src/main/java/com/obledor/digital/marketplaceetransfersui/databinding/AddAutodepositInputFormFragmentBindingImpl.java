/*
 * Holds typed references to the views of the autodeposit input form layout, with no variables or
 * observed fields. A static table gives each view id a slot in the array that mapBindings fills.
 * The private constructor casts those slots into the superclass fields and marks the binding
 * dirty. A rebind only clears that flag.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.marketplaceetransfersui.R;

public class AddAutodepositInputFormFragmentBindingImpl extends AddAutodepositInputFormFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own slot in the bindings array. Slot 0 is kept for the root view, so
        // these entries run from 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.autodepositDetails, 1);
        sViewsWithIds.put(R.id.notification_method_title_label, 2);
        sViewsWithIds.put(R.id.notificationMethodPicker, 3);
        sViewsWithIds.put(R.id.emailTextField, 4);
        sViewsWithIds.put(R.id.linearLayoutPhoneNumber, 5);
        sViewsWithIds.put(R.id.countryCodeValue, 6);
        sViewsWithIds.put(R.id.phoneTextField, 7);
        sViewsWithIds.put(R.id.accountNumberPicker, 8);
        sViewsWithIds.put(R.id.acknowledgeCheckBox, 9);
        sViewsWithIds.put(R.id.disclaimerBottomView, 10);
    }

    public AddAutodepositInputFormFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 covers the root slot plus the ten mapped ids. No layouts are included, so
        // sIncludes stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AddAutodepositInputFormFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. accountNumberPicker
        // from slot 8 comes first, and the root ConstraintLayout from slot 0 comes last. The zero
        // means no observable fields are watched.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[8]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox.EbkCheckBox) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericItem.EbkGenericItem) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.sourceAccountsCl.setTag(null);
        setRootTag(root);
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
        // Reports true for any variable id but does not store the value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; no view property is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
