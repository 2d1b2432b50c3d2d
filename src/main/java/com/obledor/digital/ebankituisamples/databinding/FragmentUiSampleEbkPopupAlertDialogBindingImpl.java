/*
 * Provides the concrete binding for the popup alert sample. It walks the inflated tree once,
 * collects the 30 id-bearing views plus the root NestedScrollView into an array, and hands them to
 * the parent constructor in its parameter order. The layout declares no variables or observable
 * fields, so the binding lifecycle reduces to one dirty flag. invalidateAll sets the flag and
 * schedules a rebind, executeBindings only clears it, and hasPendingBindings reports whether it is
 * still set.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankituisamples.R;

public class FragmentUiSampleEbkPopupAlertDialogBindingImpl extends FragmentUiSampleEbkPopupAlertDialogBinding {

    /**
     * No included layouts need mapping, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so ids
     * occupy slots 1 to 30; for example, R.id.buttonPopupAlertNormal maps to 2, so bindings[2]
     * becomes buttonPopupAlertNormal.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.popupAlertNormalSampleLabelTv, 1);
        sViewsWithIds.put(R.id.buttonPopupAlertNormal, 2);
        sViewsWithIds.put(R.id.popupAlertNormalInKotlinLabelTv, 3);
        sViewsWithIds.put(R.id.popupAlertNormalCodeSnippetKotlinCl, 4);
        sViewsWithIds.put(R.id.popupAlertNormalCodeSnippetKotlinTv, 5);
        sViewsWithIds.put(R.id.popupAlertOneButtonSampleLabelTv, 6);
        sViewsWithIds.put(R.id.buttonPopUpAlertOneButton, 7);
        sViewsWithIds.put(R.id.popupAlertOneButtonInKotlinLabelTv, 8);
        sViewsWithIds.put(R.id.popupAlertOneButtonCodeSnippetKotlinCl, 9);
        sViewsWithIds.put(R.id.popupAlertOneButtonCodeSnippetKotlinTv, 10);
        sViewsWithIds.put(R.id.popupAlertLinkSampleLabelTv, 11);
        sViewsWithIds.put(R.id.buttonPopupAlertLink, 12);
        sViewsWithIds.put(R.id.popupAlertLinkInKotlinLabelTv, 13);
        sViewsWithIds.put(R.id.popupAlertLinkCodeSnippetKotlinCl, 14);
        sViewsWithIds.put(R.id.popupAlertLinkCodeSnippetKotlinTv, 15);
        sViewsWithIds.put(R.id.popupAlertTextSampleLabelTv, 16);
        sViewsWithIds.put(R.id.buttonPopupAlertText, 17);
        sViewsWithIds.put(R.id.popupAlertTextInKotlinLabelTv, 18);
        sViewsWithIds.put(R.id.popupAlertTextCodeSnippetKotlinCl, 19);
        sViewsWithIds.put(R.id.popupAlertTextCodeSnippetKotlinTv, 20);
        sViewsWithIds.put(R.id.popupAlertNoIconSampleLabelTv, 21);
        sViewsWithIds.put(R.id.buttonPopupAlertNoIcon, 22);
        sViewsWithIds.put(R.id.popupAlertNoIconInKotlinLabelTv, 23);
        sViewsWithIds.put(R.id.popupAlertNoIconCodeSnippetKotlinCl, 24);
        sViewsWithIds.put(R.id.popupAlertNoIconCodeSnippetKotlinTv, 25);
        sViewsWithIds.put(R.id.popupAlertNoIconButtonSampleLabelTv, 26);
        sViewsWithIds.put(R.id.buttonPopupAlertNoIconButton, 27);
        sViewsWithIds.put(R.id.popupAlertNoIconButtonInKotlinLabelTv, 28);
        sViewsWithIds.put(R.id.popupAlertNoIconButtonCodeSnippetKotlinCl, 29);
        sViewsWithIds.put(R.id.popupAlertNoIconButtonCodeSnippetKotlinTv, 30);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * The array size 31 is the 30 mapped ids plus the root slot. Adding a view id to the table
     * without raising this count would put its slot outside the array.
     */
    public FragmentUiSampleEbkPopupAlertDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view's real class in the layout, or construction throws
     * ClassCastException. The indices look shuffled because the parent takes fields
     * alphabetically; the first argument, bindings[7], is buttonPopUpAlertOneButton.
     */
    private FragmentUiSampleEbkPopupAlertDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[7]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[12]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[22]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[27]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[2]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            );
        // Slot 0 always holds the root, here the NestedScrollView that no field exposes.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag used while mapping, and setRootTag then stores this binding on the root
        // so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pending-bindings pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on this because the flag can be set from any thread while the scheduled rebind
        // reads and clears it.
        synchronized(this) {
                // Only bit 0 is ever used, as a single "rebind all" flag, since there are no
                // variables to track separately. It replaces the all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value set before the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the id and value are ignored and true is returned for
        // every call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered, so no change is reported and
        // no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No binding expressions exist, so clearing the flag is the whole rebind and no view is
        // changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
