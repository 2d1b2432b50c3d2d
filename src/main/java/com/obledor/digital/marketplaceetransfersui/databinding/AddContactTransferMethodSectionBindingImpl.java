/*
 * Binds the add-contact transfer-method layout to typed view fields. A static table maps seven
 * view ids to slots in an array that mapBindings fills, and the constructor casts those slots to
 * their widget types and hands them to the parent binding. No variables or observable fields are
 * bound, so the dirty-flag cycle only sets one bit on invalidation and clears it on execution.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.R;

public class AddContactTransferMethodSectionBindingImpl extends AddContactTransferMethodSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    static {
        sIncludes = null;
        // Slot 0 is kept for the root RelativeLayout, so these ids take slots 1 to 7; that is why
        // mapBindings is asked for 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.transfer_method_title, 1);
        sViewsWithIds.put(R.id.transfer_method_message, 2);
        sViewsWithIds.put(R.id.add_contact_email_field, 3);
        sViewsWithIds.put(R.id.phone_number_ll, 4);
        sViewsWithIds.put(R.id.countryCodeValue, 5);
        sViewsWithIds.put(R.id.phoneTextField, 6);
        sViewsWithIds.put(R.id.account_number_field, 7);
    }

    /**
     * Starts at -1, with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    public AddContactTransferMethodSectionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AddContactTransferMethodSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is watched. The arguments follow
        // the parent constructor's order rather than slot order, so slot 7, the account number
        // field, comes first.
        super(bindingComponent, root, 0
                , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[7]
                , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is only needed while mapping, so it is cleared before setRootTag
        // stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the pending bit; with no variables there are no view values to write.
            mDirtyFlags = 0;
        }
    }
}
