/*
 * Fills the view fields of the generic item layout binding and runs its rebind cycle. The static
 * block assigns slots 1 to 14 to view ids, mapBindings fills a 15-slot array from the inflated
 * tree, and the private constructor casts each slot into the parent's fields. No variables or
 * observable fields are declared, so the dirty flag only records whether a pass is pending between
 * invalidateAll and executeBindings.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankituisamples.R;

public class FragmentUiSampleEbkGenericItemBindingImpl extends FragmentUiSampleEbkGenericItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are indexes into the array from mapBindings, and slot 0 stays reserved for
        // the NestedScrollView root.
        sViewsWithIds.put(R.id.genericItemListSampleLabelTv, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.genericItemListInKotlinLabelTv, 4);
        sViewsWithIds.put(R.id.genericItemListCodeSnippetKotlinCl, 5);
        sViewsWithIds.put(R.id.genericItemListCodeSnippetKotlinTv, 6);
        sViewsWithIds.put(R.id.genericItemSampleLabelTv, 7);
        sViewsWithIds.put(R.id.linearLayout, 8);
        sViewsWithIds.put(R.id.ebkGenericListItem, 9);
        sViewsWithIds.put(R.id.ebkGenericListItem1, 10);
        sViewsWithIds.put(R.id.ebkGenericListItem2, 11);
        sViewsWithIds.put(R.id.genericItemInXmlLabelTv, 12);
        sViewsWithIds.put(R.id.genericItemCodeSnippetXmlCl, 13);
        sViewsWithIds.put(R.id.genericItemCodeSnippetXmlTv, 14);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentUiSampleEbkGenericItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 covers the root slot plus the 14 mapped ids, so index 14 is the highest used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentUiSampleEbkGenericItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the parent's parameter order rather than slot order. Slot 9 becomes
        // ebkGenericListItem, while slot 2, mapped from R.id.recyclerView, comes last as the
        // RecyclerView. A slot cast to the wrong view type would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericItem.EbkGenericItem) bindings[9]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericItem.EbkGenericItem) bindings[10]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericItem.EbkGenericItem) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and requests the first pass, so hasPendingBindings is true straight after
        // construction until executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
