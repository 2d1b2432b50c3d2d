/*
 * Provides the concrete binding for the product item sample. It maps 11 id-bearing views plus the
 * root NestedScrollView into an array and passes them to the parent constructor. The layout has no
 * variables, so one dirty flag is the entire rebind state: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it without touching any view.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankituisamples.R;

public class FragmentUiSampleEbkProductItemBindingImpl extends FragmentUiSampleEbkProductItemBinding {

    /**
     * No included layouts exist, so mapBindings receives null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 1 to 11, with slot 0 kept for the root; R.id.recyclerView1 maps
     * to 7, so bindings[7] becomes recyclerView1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.completeProductItemLabelTv, 1);
        sViewsWithIds.put(R.id.ebkProductItemView, 2);
        sViewsWithIds.put(R.id.completeProductItemInKotlinLabelTv, 3);
        sViewsWithIds.put(R.id.completeProductItemCodeSnippetKotlinCl, 4);
        sViewsWithIds.put(R.id.completeProductItemCodeSnippetKotlinTv, 5);
        sViewsWithIds.put(R.id.simpleProductItemListSampleLabelTv, 6);
        sViewsWithIds.put(R.id.recyclerView1, 7);
        sViewsWithIds.put(R.id.dotView1, 8);
        sViewsWithIds.put(R.id.simpleProductItemListInKotlinLabelTv, 9);
        sViewsWithIds.put(R.id.simpleProductItemListCodeSnippetKotlinCl, 10);
        sViewsWithIds.put(R.id.simpleProductItemListCodeSnippetKotlinTv, 11);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * The size 12 is the 11 mapped ids plus the root slot, and it must grow whenever a slot is
     * added to the table above.
     */
    public FragmentUiSampleEbkProductItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must match each view's class in the layout, or construction throws
     * ClassCastException; the slot order follows the parent's alphabetical parameters.
     */
    private FragmentUiSampleEbkProductItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView) bindings[8]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is the root NestedScrollView, which is kept internally and never exposed as a
        // field.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind on the same view returns it.
        setRootTag(root);
        // Forces the first pending-bindings pass to run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone stands for a full rebind, since there are no variables to flag
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones initial value, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no declared variables, the arguments are ignored and true is returned for every
        // call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so resetting the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
