/*
 * Concrete binding for create_stop_cheques_fragment. mapBindings walks the inflated tree into a
 * 14-slot array, with the root at 0 and each id in sViewsWithIds at its assigned slot. The private
 * constructor reorders those slots into the parent constructor's parameter order, then clears the
 * root tag, registers on the root and requests an initial rebind. With no variables or observed
 * fields, executeBindings only clears mDirtyFlags.
 */
package com.obledor.digital.marketplaceChequesUI.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceChequesUI.R;

public class CreateStopChequesFragmentBindingImpl extends CreateStopChequesFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root LinearLayout. The 13 id-bearing views occupy slots 1 to 13.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sourceAccountsCl, 1);
        sViewsWithIds.put(R.id.sourceAccountsRv, 2);
        sViewsWithIds.put(R.id.sourceAccountsDotsView, 3);
        sViewsWithIds.put(R.id.createStopChequeTabs, 4);
        // The id is form_cheques; the parent field it feeds is formCheques, through bindings[5].
        sViewsWithIds.put(R.id.form_cheques, 5);
        sViewsWithIds.put(R.id.reasonPicker, 6);
        sViewsWithIds.put(R.id.payeeEbkTxtField, 7);
        sViewsWithIds.put(R.id.chequeDate, 8);
        sViewsWithIds.put(R.id.chequeNumber, 9);
        sViewsWithIds.put(R.id.firstCheque, 10);
        sViewsWithIds.put(R.id.lastCheque, 11);
        // Slot numbers must match the indices the constructor reads. For example,
        // amountEbkTxtField maps to 12, mapBindings puts that view at bindings[12], and the
        // constructor passes bindings[12] as the first view argument, which the parent stores in
        // amountEbkTxtField.
        sViewsWithIds.put(R.id.amountEbkTxtField, 12);
        sViewsWithIds.put(R.id.description, 13);
    }
    private final android.widget.LinearLayout mboundView0;

    public CreateStopChequesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot plus the 13 ids; adding an id to sViewsWithIds needs this count
        // raised as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CreateStopChequesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent constructor's order, not slot order. The 0 means no
        // observable local fields are tracked.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[12]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView) bindings[8]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[13]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[11]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[7]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // The cast requires the root to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings pass.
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
        // No observable fields exist, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set at field initialisation, after super() returns; invalidateAll in the
     * constructor then narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
