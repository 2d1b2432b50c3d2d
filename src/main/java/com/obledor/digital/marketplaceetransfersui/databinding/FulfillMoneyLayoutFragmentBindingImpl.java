/*
 * Resolves the fulfill-money layout's views into an 11-slot array and passes them to the abstract
 * parent. The root ConstraintLayout in slot 0 becomes fulfillMainLayout. The layout has no
 * variables or observables, so the rebinding cycle only toggles dirty flags: invalidateAll sets
 * one bit and schedules a pass, executeBindings clears it, and hasPendingBindings reports whether
 * it is still set.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.marketplaceetransfersui.R;

public class FulfillMoneyLayoutFragmentBindingImpl extends FulfillMoneyLayoutFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ten ids to slots 1 to 10, with slot 0 reserved for the root. For example,
     * R.id.reasonField maps to 8, and bindings[8] is cast to EbkLargeTextField for reasonField.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.detailsLayout, 1);
        sViewsWithIds.put(R.id.sourceAccountsRv, 2);
        sViewsWithIds.put(R.id.sourceAccountsDotsView, 3);
        sViewsWithIds.put(R.id.fulfillDetailsLabel, 4);
        sViewsWithIds.put(R.id.detailsRv, 5);
        sViewsWithIds.put(R.id.remittance_details_component, 6);
        sViewsWithIds.put(R.id.messageRequestor, 7);
        sViewsWithIds.put(R.id.reasonField, 8);
        sViewsWithIds.put(R.id.acknowledgeCheckBox, 9);
        sViewsWithIds.put(R.id.disclaimerBottomView, 10);
    }
    /**
     * All bits start set, so the binding reads as pending until invalidateAll sets the value to
     * 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FulfillMoneyLayoutFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers the ten mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FulfillMoneyLayoutFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the filters binding, this one keeps no private root field: bindings[0] goes to
        // the parent as fulfillMainLayout.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox.EbkCheckBox) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkLargeTextField.EbkLargeTextField) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clears the root's tag, which mapBindings has already used.
        this.fulfillMainLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The instance lock guards mDirtyFlags against a concurrent clear in executeBindings.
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
        // Returns true for any variable id and stores nothing; the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so clearing the flags ends the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
