/*
 * Builds the concrete binding. mapBindings walks the root view into a 28-slot array, indexed by
 * the two static tables, and the constructor hands those slots to the parent class as typed
 * fields. The layout binds no variables of its own. Executing bindings therefore only clears a
 * dirty-flag bitmask and forwards to the included securitySection binding. Invalidation,
 * pending-binding checks and the lifecycle owner are forwarded to it the same way. Changes
 * reported by the included binding set flag bit 0; invalidateAll sets bit 1.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.BR;
import com.obledor.digital.marketplaceetransfersui.R;

public class SendMoneyDataStepFragmentBindingImpl extends SendMoneyDataStepFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains one include, add_contact_security_section, whose binding
        // lands in slot 1 of the 28-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0, 
            new String[] {"add_contact_security_section"},
            new int[] {1},
            new int[] {com.obledor.digital.marketplaceetransfersui.R.layout.add_contact_security_section});
        // Maps each view id to its array slot, 2 through 27. Together with the root at 0 and the
        // include at 1, this fills all 28 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sourceAccountsRv, 2);
        sViewsWithIds.put(R.id.sourceAccountsDotsView, 3);
        sViewsWithIds.put(R.id.layoutContact, 4);
        sViewsWithIds.put(R.id.contactsSection, 5);
        sViewsWithIds.put(R.id.contacts_picker, 6);
        sViewsWithIds.put(R.id.addContactButton, 7);
        sViewsWithIds.put(R.id.layoutAddContact, 8);
        sViewsWithIds.put(R.id.contactNameLayout, 9);
        sViewsWithIds.put(R.id.contactNameLabel, 10);
        sViewsWithIds.put(R.id.contactNameValue, 11);
        sViewsWithIds.put(R.id.iconsLayout, 12);
        sViewsWithIds.put(R.id.editButton, 13);
        sViewsWithIds.put(R.id.deleteButton, 14);
        sViewsWithIds.put(R.id.sendTransferMethodPicker, 15);
        sViewsWithIds.put(R.id.detailsTransferMethod, 16);
        sViewsWithIds.put(R.id.transferMethodLabel, 17);
        sViewsWithIds.put(R.id.transferMethodValue, 18);
        sViewsWithIds.put(R.id.autodepositMessage, 19);
        sViewsWithIds.put(R.id.detailsContact, 20);
        sViewsWithIds.put(R.id.contactLabel, 21);
        sViewsWithIds.put(R.id.contactValue, 22);
        sViewsWithIds.put(R.id.contactInfoLabel, 23);
        sViewsWithIds.put(R.id.amountEbkTxtField, 24);
        sViewsWithIds.put(R.id.messageEbkTxtField, 25);
        sViewsWithIds.put(R.id.remittance_details_component, 26);
        sViewsWithIds.put(R.id.disclaimerBottomView, 27);
    }

    public SendMoneyDataStepFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the array whose slot numbers the private constructor reads. For
        // example, R.id.addContactButton was mapped to 7, so bindings[7] becomes addContactButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private SendMoneyDataStepFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because securitySection is the only observed field, id 0.
        // Slot 0, the layout root, becomes sourceAccountsCl, and slot 1 becomes the included
        // securitySection binding.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[25]
            , (android.widget.FrameLayout) bindings[26]
            , (com.obledor.digital.marketplaceetransfersui.databinding.AddContactSecuritySectionBinding) bindings[1]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // Registers the included binding as local field 0, which is the case onFieldChange
        // handles.
        setContainedBinding(this.securitySection);
        this.sourceAccountsCl.setTag(null);
        // Associates this binding with the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so views are populated without an
        // explicit executePendingBindings call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones initial value is replaced by bit 1
                // alone, which stays nonzero until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too; otherwise its views would keep stale values
        // after a full refresh.
        securitySection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when this binding is clean, if the included section still has
        // unexecuted bindings.
        if (securitySection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so observable data in the included layout follows the same
        // lifecycle as this one.
        securitySection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSecuritySection((com.obledor.digital.marketplaceetransfersui.databinding.AddContactSecuritySectionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSecuritySection(com.obledor.digital.marketplaceetransfersui.databinding.AddContactSecuritySectionBinding SecuritySection, int fieldId) {
        // Only a whole-binding change from the included layout marks bit 0 dirty; any other field
        // id returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId without storing anything, since this binding keeps no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included binding runs. No view here reads them, so
            // forwarding to securitySection is the only remaining work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(securitySection);
    }
    /**
     * Starts at all ones so that hasPendingBindings reports true before the constructor's
     * invalidateAll narrows the value to bit 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): securitySection
        flag 1 (0x2L): null
    flag mapping end*/
}
