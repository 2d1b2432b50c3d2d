/*
 * Collects the views of remittance_documents_create_fragment in a single pass over the inflated
 * tree and hands them to the parent constructor. The layout has no variables or expressions.
 * Because of that, the dirty flag merely marks a pending rebind, which executeBindings clears
 * without touching any view.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.marketplaceetransfersui.R;

public class RemittanceDocumentsCreateFragmentBindingImpl extends RemittanceDocumentsCreateFragmentBinding  {

    /**
     * Null since no other layouts are included.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to a bindings slot. Slot 0 is kept for the root, so the 11 ids take slots
     * 1 through 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.fragment_layout, 2);
        sViewsWithIds.put(R.id.documentsTypePicker, 3);
        sViewsWithIds.put(R.id.numberTextField, 4);
        sViewsWithIds.put(R.id.issueDatePicker, 5);
        sViewsWithIds.put(R.id.amountTextField, 6);
        sViewsWithIds.put(R.id.descriptionTextField, 7);
        sViewsWithIds.put(R.id.buttonsContainerLayout, 8);
        sViewsWithIds.put(R.id.createBtn, 9);
        sViewsWithIds.put(R.id.cancelBtn, 10);
        sViewsWithIds.put(R.id.detailsRv, 11);
    }

    public RemittanceDocumentsCreateFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 equals the root plus 11 mapped ids. For example, R.id.createBtn maps to 9, so
        // bindings[9] becomes createBtn.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RemittanceDocumentsCreateFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. The root ConstraintLayout in bindings[0] becomes
        // newDocumentFormLayout.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[10]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[9]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            );
        // Removes the layout tag from the root, and setRootTag stores this binding there so later
        // lookups for that view find it.
        this.newDocumentFormLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flag with 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only dirty bit this binding needs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from invalidateAll until executeBindings has run.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag inside the same lock as invalidateAll, so concurrent updates do not
        // interleave. There are no expressions to run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
