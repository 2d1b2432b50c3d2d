/*
 * Builds the concrete binding for the contact details selection fragment by mapping 21 views in
 * one pass and handing them to the superclass constructor. Slot 0 is the root, and slots 1 to 20
 * come from sViewsWithIds. No variables or observable fields are bound, so the dirty flag is the
 * only state, and executeBindings just clears it. The flag is read and written under this object's
 * lock.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.R;

public class ImportContactsDetailsSelectionFragmentBindingImpl extends ImportContactsDetailsSelectionFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the indices cast in the private constructor. For example,
     * import_contact_continue_button is slot 19 and import_contact_cancel_button is slot 20, yet
     * the constructor reads bindings[20] before bindings[19] because the superclass lists the
     * cancel button first.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.baseLayoutNsv, 1);
        sViewsWithIds.put(R.id.fragment_layout, 2);
        sViewsWithIds.put(R.id.contact_information_title, 3);
        sViewsWithIds.put(R.id.contact_information_message, 4);
        sViewsWithIds.put(R.id.contactNameLabelTv, 5);
        sViewsWithIds.put(R.id.contactNameValueTv, 6);
        sViewsWithIds.put(R.id.contact_information_empty_state, 7);
        sViewsWithIds.put(R.id.contact_information_section, 8);
        sViewsWithIds.put(R.id.contact_address_section, 9);
        sViewsWithIds.put(R.id.contact_address_picker_title_label, 10);
        sViewsWithIds.put(R.id.contact_address_picker, 11);
        sViewsWithIds.put(R.id.contact_email_section, 12);
        sViewsWithIds.put(R.id.contact_email_picker_title_label, 13);
        sViewsWithIds.put(R.id.contact_email_picker, 14);
        sViewsWithIds.put(R.id.contact_phone_section, 15);
        sViewsWithIds.put(R.id.contact_phone_picker_title_label, 16);
        sViewsWithIds.put(R.id.contact_phone_picker, 17);
        sViewsWithIds.put(R.id.buttonsContainerLayout, 18);
        sViewsWithIds.put(R.id.import_contact_continue_button, 19);
        sViewsWithIds.put(R.id.import_contact_cancel_button, 20);
    }

    public ImportContactsDetailsSelectionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one slot for the root plus the 20 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ImportContactsDetailsSelectionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable objects are watched, which is why onFieldChange never
        // handles a change.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[20]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[19]
            );
        // Clears the root's tag, then setRootTag records this binding on the root so it can be
        // looked up from that view.
        this.baseLayoutCl.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so the flag ends at 0x1 and the first rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit used; any nonzero value means a rebind is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Taking the lock gives a consistent read of a flag that invalidateAll and executeBindings
        // write under the same lock.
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
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since there are no expressions to evaluate
            // here; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
