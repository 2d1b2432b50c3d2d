/*
 * Binds the void-cheque screen: mapBindings walks the inflated tree into a seven-slot array, and
 * the views are handed to VoidChequeFragmentBinding in its parameter order. The included cheque
 * layout is wrapped in its own VoidChequeLayoutBinding. The root ConstraintLayout doubles as the
 * sourceAccountsCl field. With no variables or observed fields, mDirtyFlags is the only state, set
 * by invalidateAll and cleared by executeBindings.
 */
package com.obledor.digital.marketplaceChequesUI.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceChequesUI.R;

public class VoidChequeFragmentBindingImpl extends VoidChequeFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the included layout's root view; the constructor binds it separately instead
        // of casting it.
        sViewsWithIds.put(R.id.voidChequeLayout, 1);
        sViewsWithIds.put(R.id.sourceAccountsRv, 2);
        sViewsWithIds.put(R.id.sourceAccountsDotsView, 3);
        sViewsWithIds.put(R.id.voidChequeLabel, 4);
        sViewsWithIds.put(R.id.disclaimerBottomView, 5);
        sViewsWithIds.put(R.id.copyButton, 6);
    }

    public VoidChequeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at index 0 and the six id-tagged views at indexes 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VoidChequeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, is passed as sourceAccountsCl. bindings[1] goes through
        // VoidChequeLayoutBinding.bind, which throws if any of its five views is missing; when the
        // slot is empty, null is passed.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , bindings[1] != null ? com.obledor.digital.marketplaceChequesUI.databinding.VoidChequeLayoutBinding.bind((android.view.View) bindings[1]) : null
            );
        // sourceAccountsCl is the root, so this clears the root's plain tag before setRootTag
        // records the binding on it.
        this.sourceAccountsCl.setTag(null);
        setRootTag(root);
        // Leaves one pass pending, which executeBindings will clear.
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
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until the constructor's invalidateAll sets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
