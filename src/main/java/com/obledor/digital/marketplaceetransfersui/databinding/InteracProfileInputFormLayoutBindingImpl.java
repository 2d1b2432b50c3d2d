/*
 * Maps the ten id-bearing views of interac_profile_input_form_layout into the parent's fields and
 * drives a one-bit dirty flag. The public constructor reads the views into an eleven-slot array
 * through the static id table. The private one casts slots 1 to 10 in table order, clears the root
 * tag, registers itself on the root and calls invalidateAll. Later passes reach executeBindings,
 * which resets the flag without writing to any view.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.BR;
import com.obledor.digital.marketplaceetransfersui.R;

/**
 * Holds the views of interac_profile_input_form_layout; the variables only mark the binding dirty, no view is written by binding.
 */
public class InteracProfileInputFormLayoutBindingImpl extends InteracProfileInputFormLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order here, from businessNameValue at 1 to transferMethodPicker
        // at 10; slot 0 is the root, so a new id would take 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.businessNameValue, 1);
        sViewsWithIds.put(R.id.countryCodeValue, 2);
        sViewsWithIds.put(R.id.disclaimerBottomView, 3);
        sViewsWithIds.put(R.id.emailTextField, 4);
        sViewsWithIds.put(R.id.legalNameLabel, 5);
        sViewsWithIds.put(R.id.legalNameValue, 6);
        sViewsWithIds.put(R.id.linearLayoutPhoneNumber, 7);
        sViewsWithIds.put(R.id.nameTextField, 8);
        sViewsWithIds.put(R.id.phoneTextField, 9);
        sViewsWithIds.put(R.id.transferMethodPicker, 10);
    }

    public InteracProfileInputFormLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus ten ids; this count must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private InteracProfileInputFormLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast's index must match the slot its id was given above; for example bindings[4]
        // holds emailTextField and is cast to EbkTextField.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[8]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[9]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericItem.EbkGenericItem) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Called last so the pending pass is scheduled only once the fields and root tag are in
        // place.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted: the method ignores its arguments and reports false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
