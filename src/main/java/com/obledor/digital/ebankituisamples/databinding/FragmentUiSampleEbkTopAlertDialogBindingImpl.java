/*
 * Binds the top-alert sample screen's layout to typed view references. The static id table tells
 * mapBindings which array slot each of 16 id-carrying views goes into, with slot 0 holding the
 * root NestedScrollView. The private constructor passes those slots to the superclass in its
 * parameter order. The binding declares no variables and observes no fields, so a rebind does
 * nothing but clear the dirty flags. Calls run in this order: the public constructor calls
 * mapBindings, the private constructor calls invalidateAll, requestRebind schedules the rebind,
 * and executeBindings finally resets mDirtyFlags to 0.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankituisamples.R;

public class FragmentUiSampleEbkTopAlertDialogBindingImpl extends FragmentUiSampleEbkTopAlertDialogBinding  {

    /**
     * No included layouts are described, so mapBindings only resolves the views listed in
     * sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view resource ids and values are slots in the bindings array, so the view with id
     * buttonTopAlertBig ends up at bindings[11].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topAlertSuccessSampleLabelTv, 1);
        sViewsWithIds.put(R.id.buttonTopAlertSuccess, 2);
        sViewsWithIds.put(R.id.topAlertSuccessInKotlinLabelTv, 3);
        sViewsWithIds.put(R.id.topAlertSuccessCodeSnippetKotlinCl, 4);
        sViewsWithIds.put(R.id.topAlertSuccessCodeSnippetKotlinTv, 5);
        sViewsWithIds.put(R.id.topAlertErrorSampleLabelTv, 6);
        sViewsWithIds.put(R.id.buttonTopAlertError, 7);
        sViewsWithIds.put(R.id.topAlertWarningSampleLabelTv, 8);
        sViewsWithIds.put(R.id.buttonTopAlertWarning, 9);
        sViewsWithIds.put(R.id.topAlertBigSampleLabelTv, 10);
        sViewsWithIds.put(R.id.buttonTopAlertBig, 11);
        sViewsWithIds.put(R.id.topAlertOneLineSampleLabelTv, 12);
        sViewsWithIds.put(R.id.buttonTopAlertOneLine, 13);
        sViewsWithIds.put(R.id.topAlertOneLineInKotlinLabelTv, 14);
        sViewsWithIds.put(R.id.topAlertOneLineCodeSnippetKotlinCl, 15);
        sViewsWithIds.put(R.id.topAlertOneLineCodeSnippetKotlinTv, 16);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentUiSampleEbkTopAlertDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 17 covers slots 1 to 16 from sViewsWithIds plus slot 0 for the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentUiSampleEbkTopAlertDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding tracks. Each following cast must
        // use the slot assigned in sViewsWithIds, or the superclass field gets the wrong view or
        // the cast fails.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[11]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[7]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[13]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[2]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // initialize members
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's tag string that mapBindings matched against; setRootTag then attaches
        // this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables only this one "all" bit is ever set, and it replaces the
                // all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags is read and written only under this lock, so a rebind on another thread
        // cannot clear it halfway through this check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted even though nothing is stored, because this layout
        // declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, the rebind only clears the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
