/*
 * Concrete binding for ebk_credit_cards_widget_adapter_view that maps ten view ids to array slots,
 * lets mapBindings fill the array from the root view, and passes the results to the abstract
 * parent. The root itself lands in slot 0 and becomes the panel field. The layout declares no
 * variables or observed fields, so the dirty flag only tracks a requested rebind, which
 * executeBindings clears without touching any view.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitcomponentsui.R;

public class EbkCreditCardsWidgetAdapterViewBindingImpl extends EbkCreditCardsWidgetAdapterViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 10 must match the indices the private constructor reads; slot 0 is reserved
        // for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.creditCardsWidgetCardNameTv, 1);
        sViewsWithIds.put(R.id.creditCardsWidgetCardNumberTv, 2);
        sViewsWithIds.put(R.id.creditCardsWidgetVerticalGl1, 3);
        sViewsWithIds.put(R.id.creditCardsWidgetMoreOptionsBtn, 4);
        sViewsWithIds.put(R.id.creditCardsWidgetAmountUsedLabel, 5);
        sViewsWithIds.put(R.id.creditCardsWidgetVf, 6);
        sViewsWithIds.put(R.id.creditCardsWidgetVerticalGl2, 7);
        sViewsWithIds.put(R.id.creditCardsWidgetAmountUsed, 8);
        sViewsWithIds.put(R.id.creditCardsWidgetPrivacyMode, 9);
        sViewsWithIds.put(R.id.creditCardsWidgetProgressBar, 10);
    }

    public EbkCreditCardsWidgetAdapterViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root plus the ten ids above; no included layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private EbkCreditCardsWidgetAdapterViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: amount used is slot 8 but
        // the first view argument, and the panel is slot 0 but the sixth. The 0 means no
        // observable fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ViewFlipper) bindings[6]
            );
        this.creditCardsWidgetPanelCl.setTag(null);
        // The panel is the root here; setRootTag records this binding on root so the view can be
        // mapped back to it.
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks a full rebind before requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the lock that invalidateAll and executeBindings also take.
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
        // No fields are observed, so this never asks for a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so a pass only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
