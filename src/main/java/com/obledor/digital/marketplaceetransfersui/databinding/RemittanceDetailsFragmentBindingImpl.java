/*
 * Finds every view of remittance_details_fragment once, in a single pass over the inflated tree,
 * and hands them to the parent constructor. The layout has no variables or expressions. Because of
 * that, the dirty flag only records whether a rebind is pending, and executeBindings just clears
 * it.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.marketplaceetransfersui.R;

public class RemittanceDetailsFragmentBindingImpl extends RemittanceDetailsFragmentBinding  {

    /**
     * Stays null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
     * 11 ids take slots 1 through 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.baseLayoutNsv, 1);
        sViewsWithIds.put(R.id.fragment_layout, 2);
        sViewsWithIds.put(R.id.contact_information_section, 3);
        sViewsWithIds.put(R.id.contact_address_section, 4);
        sViewsWithIds.put(R.id.information_message, 5);
        sViewsWithIds.put(R.id.documents_picker, 6);
        sViewsWithIds.put(R.id.sender_picker, 7);
        sViewsWithIds.put(R.id.recipient_picker, 8);
        sViewsWithIds.put(R.id.buttonsContainerLayout, 9);
        sViewsWithIds.put(R.id.add_details_button, 10);
        sViewsWithIds.put(R.id.discard_button, 11);
    }

    public RemittanceDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root in slot 0 plus the 11 mapped ids. For example,
        // R.id.fragment_layout maps to 2, so bindings[2] becomes fragmentLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RemittanceDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields. The root RelativeLayout in bindings[0] becomes baseLayoutCl.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[11]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView) bindings[8]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView) bindings[7]
            );
        // Clears the tag the root carried from the layout. setRootTag then records this binding on
        // the root, so later lookups for that view find this object.
        this.baseLayoutCl.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag this binding uses, standing for "everything".
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from invalidateAll until executeBindings has cleared the flag.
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
        // No observable fields are registered, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the same lock as invalidateAll, so a write from another thread
        // cannot interleave. There are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
