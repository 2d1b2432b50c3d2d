/*
 * Connects the floating-menu-action sample layout to its superclass's typed fields. mapBindings
 * builds a 10-slot array from the id table: slot 0 is the root ConstraintLayout and slots 1 to 9
 * are views with ids. The constructor passes those slots to the superclass in its parameter order.
 * No variables or fields are observed, so a rebind only sets and then clears a single dirty flag.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankituisamples.R;

public class FragmentUiSampleEbkFloatingMenuActionViewBindingImpl extends FragmentUiSampleEbkFloatingMenuActionViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's number is its array slot; 9 as the highest slot, plus the root in slot 0,
        // gives the size 10 used below.
        sViewsWithIds.put(R.id.floatingMenuActionSampleScrollView, 1);
        sViewsWithIds.put(R.id.floatingMenuActionViewSampleLabelTv, 2);
        sViewsWithIds.put(R.id.usingInKotlinLabelTv, 3);
        sViewsWithIds.put(R.id.codeSnippetKotlinCl, 4);
        sViewsWithIds.put(R.id.codeSnippetKotlinTv, 5);
        sViewsWithIds.put(R.id.usingInXmlLabelTv, 6);
        sViewsWithIds.put(R.id.codeSnippetXmlCl, 7);
        sViewsWithIds.put(R.id.codeSnippetXmlTv, 8);
        sViewsWithIds.put(R.id.manageButtonSample, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;

    public FragmentUiSampleEbkFloatingMenuActionViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the views under root using sViewsWithIds, and the private constructor
        // unpacks the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentUiSampleEbkFloatingMenuActionViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: slots 4 and 5 (the Kotlin snippet views) come
        // first, and slot 9, the floating menu action view, is seventh.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkFloatingMenuAction.EbkFloatingMenuActionView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag the root carried after mapping has used it.
        this.rootConstraintLayout.setTag(null);
        setRootTag(root);
        // Requests the first rebind, with the flag set to 0x1.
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
        // Keeps no value and reports success for any id.
        boolean variableSet = true;
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under one lock keeps hasPendingBindings consistent;
            // nothing is applied to views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
