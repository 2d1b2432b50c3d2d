/*
 * Fills the contact information section binding from its inflated views. A static table gives each
 * view id a slot, mapBindings fills eight slots, and the constructor hands slots 1 to 7 to the
 * superclass fields. Slot 0, the root RelativeLayout, is kept in a private field. With no
 * variables, a rebind only clears the dirty flag.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.marketplaceetransfersui.R;

public class AddContactContactInformationSectionBindingImpl extends AddContactContactInformationSectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 7 follow the order of these entries; slot 0 stays reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contact_information_title, 1);
        sViewsWithIds.put(R.id.contact_name_rl, 2);
        sViewsWithIds.put(R.id.contact_image, 3);
        sViewsWithIds.put(R.id.nameTextField, 4);
        sViewsWithIds.put(R.id.notification_method_title_label, 5);
        sViewsWithIds.put(R.id.notification_method_picker, 6);
        sViewsWithIds.put(R.id.preferred_language_picker, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AddContactContactInformationSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AddContactContactInformationSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow parameter order, so the slot numbers here are not sequential. For
        // example, contactImage comes first but reads slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[4]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericItem.EbkGenericItem) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[7]
            );
        // The superclass has no public field for the root, so it is kept here. Its tag is cleared
        // before setRootTag marks the root with this binding.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Any variable id is accepted and ignored, and the result is always true.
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
