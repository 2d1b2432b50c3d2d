/*
 * Concrete binding for the personal-information contacts layout. It walks the inflated tree once
 * and fills a ten-slot array, with the root at slot 0 and each view with an id at the slot given
 * in sViewsWithIds. It then passes those views to the parent in that class's constructor order.
 * Since the layout declares no variables or observed fields, the dirty flag only marks a pending
 * rebind, and executeBindings clears it without touching any view.
 */
package com.obledor.digital.ebankitonboardingui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitonboardingui.R;

public class FragmentOnboardingPersonalInformationContactsBindingImpl extends FragmentOnboardingPersonalInformationContactsBinding {

    /**
     * Null because no other layouts are included, so nothing extra is bound.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 1 through 9. For example, personalInformationContactsPrefixPv
        // maps to 6, so bindings[6] is cast to EbkPickerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.personalInformationContactsTrackerLl, 1);
        sViewsWithIds.put(R.id.personalInformationContactsTracker, 2);
        sViewsWithIds.put(R.id.personalInformationContactsTitle, 3);
        sViewsWithIds.put(R.id.personalInformationContactsMessage, 4);
        sViewsWithIds.put(R.id.personalInformationContactsNumberTitle, 5);
        sViewsWithIds.put(R.id.personalInformationContactsPrefixPv, 6);
        sViewsWithIds.put(R.id.personalInformationContactsNumberTf, 7);
        sViewsWithIds.put(R.id.personalInformationContactsEmailTitle, 8);
        sViewsWithIds.put(R.id.personalInformationContactsEmailTf, 9);
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentOnboardingPersonalInformationContactsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingPersonalInformationContactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here is the parent's alphabetical field order. The first argument, the email
        // field, is bindings[9], and the root LinearLayout comes third as bindings[0].
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Removes the root's layout tag, which is used only to choose this binding.
        this.personalInformationContactsLl.setTag(null);
        // Records this binding on the root so that a later lookup from the view returns it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0, the single flag, replacing the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        // Queues a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a requested pass has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; any id returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together under the lock keeps hasPendingBindings false
            // until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
