/*
 * Holds the views of the generic address details section and runs the data-binding rebind cycle
 * for it, with no variables bound. The public constructor has mapBindings collect seven views:
 * slot 0 is the root RelativeLayout, and slots 1 to 6 come from the id table below. The private
 * constructor then passes them to the superclass in that class's parameter order. One dirty-flag
 * field, read and written under this object's lock, records whether a rebind is due: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.R;

public class GenericAddressDetailsSectionBindingImpl extends GenericAddressDetailsSectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. These numbers must
     * match the indices cast in the private constructor; for example, postal_code_field is put at
     * 6 and read back as bindings[6].
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.address_line_1_field, 1);
        sViewsWithIds.put(R.id.address_line_2_field, 2);
        sViewsWithIds.put(R.id.address_details_country_picker, 3);
        sViewsWithIds.put(R.id.province_state_field, 4);
        sViewsWithIds.put(R.id.town_city_field, 5);
        sViewsWithIds.put(R.id.postal_code_field, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public GenericAddressDetailsSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the array length: the six mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GenericAddressDetailsSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameters, not slot order, so slot 3 (the country
        // picker) comes first and slot 4 is cast to EbkPickerView.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[3]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[1]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[2]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[6]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[4]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer runs right after super returns, so this call ends with the
        // flag at 0x1 and a first rebind requested.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
