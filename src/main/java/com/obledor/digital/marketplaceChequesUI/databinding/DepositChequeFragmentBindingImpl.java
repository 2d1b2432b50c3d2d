/*
 * Concrete binding for deposit_cheque_fragment. mapBindings fills a 10-slot array, with the root
 * at 0 and the nine ids at slots 1 to 9 as sViewsWithIds assigns. The private constructor passes
 * these slots in the parent's parameter order, clears the root tag, registers on the root and
 * requests the first rebind. executeBindings only resets mDirtyFlags, since no variables or
 * observed fields exist.
 */
package com.obledor.digital.marketplaceChequesUI.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceChequesUI.R;

public class DepositChequeFragmentBindingImpl extends DepositChequeFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root LinearLayout. The 9 id-bearing views occupy slots 1 to 9.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.depositToSection, 1);
        sViewsWithIds.put(R.id.sourceAccountsCl, 2);
        sViewsWithIds.put(R.id.beneficiaryAccountEbkPicker, 3);
        sViewsWithIds.put(R.id.chequesSection, 4);
        sViewsWithIds.put(R.id.chequesInformativeMessage, 5);
        // rdcFrontCheque maps to 6 and rdcBackCheque to 7. The constructor passes bindings[7]
        // before bindings[6] because the parent lists rdcBackCheque first, so swapping these
        // numbers here would swap the two fields.
        sViewsWithIds.put(R.id.rdcFrontCheque, 6);
        sViewsWithIds.put(R.id.rdcBackCheque, 7);
        sViewsWithIds.put(R.id.amountEbkTxtField, 8);
        sViewsWithIds.put(R.id.disclaimerBottomView, 9);
    }
    private final android.widget.LinearLayout mboundView0;

    public DepositChequeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root slot plus the nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DepositChequeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent constructor's order, not slot order. The 0 means no
        // observable local fields are tracked.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[8]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.obledor.digital.marketplaceChequesUI.features.components.depositChequeImageView.DepositChequeImageView) bindings[7]
            , (com.obledor.digital.marketplaceChequesUI.features.components.depositChequeImageView.DepositChequeImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // The cast requires the root to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
                // Stays true from construction until executeBindings resets the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId, stores nothing and reports true.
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
    /**
     * All bits are set when the initialiser runs after super() returns; the constructor's
     * invalidateAll then narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
