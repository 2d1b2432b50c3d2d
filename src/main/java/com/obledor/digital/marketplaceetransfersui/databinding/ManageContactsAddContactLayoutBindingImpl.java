/*
 * Builds the add-contact binding by walking the inflated tree once into a six-slot array, then
 * casting each slot into the parent's final fields. A 64-bit dirty mask, guarded by the instance
 * lock, records whether a binding pass is pending: invalidateAll sets it and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reads it. No variable id is accepted and no
 * observable field is watched.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.BR;
import com.obledor.digital.marketplaceetransfersui.R;

/**
 * Holds the views of manage_contacts_add_contact_layout; the variables only mark the binding dirty, no view is written by binding.
 */
public class ManageContactsAddContactLayoutBindingImpl extends ManageContactsAddContactLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 6 to match the binding array: slot 0 is the root, slots 1 and 2 the id views,
        // slots 3 to 5 the included sections.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The includes sit under slot 0, and the three arrays are read by position, so the first
        // name, slot 3 and the information-section layout id belong together; reordering one array
        // alone would put a section in the wrong slot and break the casts below.
        sIncludes.setIncludes(0,
            new String[] {"add_contact_contact_information_section", "add_contact_security_section", "add_contact_transfer_method_section"},
            new int[] {3, 4, 5},
            new int[] {R.layout.add_contact_contact_information_section, R.layout.add_contact_security_section, R.layout.add_contact_transfer_method_section});
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its array slot; slot 1 becomes addressDetailsLayout and slot 2
        // addressTitle in the private constructor.
        sViewsWithIds.put(R.id.address_details_layout, 1);
        sViewsWithIds.put(R.id.addressTitle, 2);
    }

    public ManageContactsAddContactLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the Object[6] before the private constructor runs, which lets the
        // superclass take every field in its constructor and keep them final.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ManageContactsAddContactLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable local fields; each cast must match the real class found at
        // that slot, or a ClassCastException ends construction.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.obledor.digital.marketplaceetransfersui.databinding.AddContactContactInformationSectionBinding) bindings[3]
            , (com.obledor.digital.marketplaceetransfersui.databinding.AddContactSecuritySectionBinding) bindings[4]
            , (com.obledor.digital.marketplaceetransfersui.databinding.AddContactTransferMethodSectionBinding) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // The root's own tag was cleared just above; setRootTag then stores this binding on the
        // root so the view can later be mapped back to it.
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag written; any nonzero mask counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Right after construction the mask is 0x1, so this reports true until executeBindings
            // sets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every variableId is answered with false and the value is not stored, so callers learn
        // that this layout declares no such variable.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, and returning false requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock that invalidateAll takes keeps a concurrent
            // invalidation from being half-seen by hasPendingBindings.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts as all ones (-1L), set after super() returns but before the constructor body, so it
     * is nonzero until invalidateAll writes 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
