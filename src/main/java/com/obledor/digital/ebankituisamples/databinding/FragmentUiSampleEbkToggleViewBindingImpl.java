/*
 * Locates every view of the toggle sample layout once and hands them to the abstract parent, which
 * stores them as fields. A static table maps each view id to a slot in an array of 41 entries,
 * with slot 0 holding the root scroll view. mapBindings fills that array by walking the root's
 * view tree. The private constructor then casts each slot into the parent's parameter order. No
 * variables or observed fields are declared, so the dirty-flag methods only mark and clear a
 * single pending flag, and executeBindings sets no view properties.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankituisamples.R;

public class FragmentUiSampleEbkToggleViewBindingImpl extends FragmentUiSampleEbkToggleViewBinding  {

    /**
     * Null, so mapBindings creates no bindings for included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array. Indexes run from 1 to 40 without gaps
     * and 0 is kept for the root, which is why 41 is passed to mapBindings as the array size.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.leftEnabledToggleSampleLabelTv, 1);
        sViewsWithIds.put(R.id.leftEnabledToggle, 2);
        sViewsWithIds.put(R.id.leftEnabledToggleInXmlLabelTv, 3);
        sViewsWithIds.put(R.id.leftEnabledToggleCodeSnippetXmlCl, 4);
        sViewsWithIds.put(R.id.leftEnabledToggleCodeSnippetXmlTv, 5);
        sViewsWithIds.put(R.id.leftEnabledCheckedToggleSampleLabelTv, 6);
        sViewsWithIds.put(R.id.leftEnabledCheckedToggle, 7);
        sViewsWithIds.put(R.id.leftEnabledCheckedToggleInXmlLabelTv, 8);
        sViewsWithIds.put(R.id.leftEnabledCheckedToggleCodeSnippetXmlCl, 9);
        sViewsWithIds.put(R.id.leftEnabledCheckedToggleCodeSnippetXmlTv, 10);
        sViewsWithIds.put(R.id.withoutTextToggleSampleLabelTv, 11);
        sViewsWithIds.put(R.id.withoutTextToggle, 12);
        sViewsWithIds.put(R.id.withoutTextToggleInXmlLabelTv, 13);
        sViewsWithIds.put(R.id.withoutTextToggleCodeSnippetXmlCl, 14);
        sViewsWithIds.put(R.id.withoutTextToggleCodeSnippetXmlTv, 15);
        sViewsWithIds.put(R.id.withoutTextCheckedToggleSampleLabelTv, 16);
        sViewsWithIds.put(R.id.withoutTextCheckedToggle, 17);
        sViewsWithIds.put(R.id.withoutTextCheckedToggleInXmlLabelTv, 18);
        sViewsWithIds.put(R.id.withoutTextCheckedToggleCodeSnippetXmlCl, 19);
        sViewsWithIds.put(R.id.enabledCheckedToggleCodeSnippetXmlTv, 20);
        sViewsWithIds.put(R.id.disabledUncheckedToggleSampleLabelTv, 21);
        sViewsWithIds.put(R.id.disabledUncheckedToggle, 22);
        sViewsWithIds.put(R.id.disabledUncheckedToggleInXmlLabelTv, 23);
        sViewsWithIds.put(R.id.disabledUncheckedToggleCodeSnippetXmlCl, 24);
        sViewsWithIds.put(R.id.disabledUncheckedToggleCodeSnippetXmlTv, 25);
        sViewsWithIds.put(R.id.disabledCheckedSampleLabelTv, 26);
        sViewsWithIds.put(R.id.leftDisabledCheckedToggle, 27);
        sViewsWithIds.put(R.id.leftDisabledCheckedInXmlLabelTv, 28);
        sViewsWithIds.put(R.id.leftDisabledCheckedCodeSnippetXmlCl, 29);
        sViewsWithIds.put(R.id.leftDisabledCheckedCodeSnippetXmlTv, 30);
        sViewsWithIds.put(R.id.rightToggleSampleLabelTv, 31);
        sViewsWithIds.put(R.id.rightToggle, 32);
        sViewsWithIds.put(R.id.rightToggleInXmlLabelTv, 33);
        sViewsWithIds.put(R.id.rightToggleCodeSnippetXmlCl, 34);
        sViewsWithIds.put(R.id.rightToggleCodeSnippetXmlTv, 35);
        sViewsWithIds.put(R.id.bigSizeLabelToggleSampleLabelTv, 36);
        sViewsWithIds.put(R.id.bigSizeLabelToggle, 37);
        sViewsWithIds.put(R.id.bigSizeLabelToggleInXmlLabelTv, 38);
        sViewsWithIds.put(R.id.bigSizeLabelToggleCodeSnippetXmlCl, 39);
        sViewsWithIds.put(R.id.bigSizeLabelToggleCodeSnippetXmlTv, 40);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * mapBindings returns the filled array of views, and the private constructor does the wiring.
     */
    public FragmentUiSampleEbkToggleViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private FragmentUiSampleEbkToggleViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero passed here means no observed local fields. Each later argument is the array
        // slot given to that view's id in sViewsWithIds. For example, bigSizeLabelToggle comes
        // first in the parent's order and reads bindings[37], because R.id.bigSizeLabelToggle is
        // put at 37. Changing an index in the table requires changing the matching slot here.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[26]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView) bindings[27]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            );
        // Slot 0 holds the root, cast to NestedScrollView. A root of another type would make this
        // cast throw during construction.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Removes the plain tag the root view carried. setRootTag then records this binding on the
        // root so the binding can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The mDirtyFlags field initializer runs right after the parent constructor returns and
        // sets every bit. This call replaces that value with 1 and then requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the lock on this because hasPendingBindings and
        // executeBindings read and clear it under the same lock. requestRebind then schedules
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction or invalidateAll until executeBindings sets the flags
        // back to zero.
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
        // Always false, because with zero local fields nothing is observed whose change could call
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so executeBindings only clears the flags under the
        // lock. Afterwards hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
