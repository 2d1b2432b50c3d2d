/*
 * Implements the check box binding by finding its 36 views once, at construction, and handing 35
 * of them to the abstract parent. sViewsWithIds maps each view id to a slot in the array that
 * mapBindings fills, and slot 0 is the root NestedScrollView, which is not in the map. The layout
 * declares no variables or observable fields, so rebinding has nothing to write. invalidateAll
 * marks the binding dirty and schedules a rebind, and executeBindings only clears that mark.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankituisamples.R;

public class FragmentUiSampleEbkCheckBoxBindingImpl extends FragmentUiSampleEbkCheckBoxBinding  {

    /**
     * There are no included layouts, so mapBindings has no child bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 35 in the order listed here, and 0 is reserved for the root. That is
        // why 36 is the array size passed to mapBindings below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.checkboxWithoutDescriptionSampleLabelTv, 1);
        sViewsWithIds.put(R.id.checkboxWithoutDescription, 2);
        sViewsWithIds.put(R.id.checkboxWithoutDescriptionInXmlLabelTv, 3);
        sViewsWithIds.put(R.id.checkboxWithoutDescriptionCodeSnippetXmlCl, 4);
        sViewsWithIds.put(R.id.checkboxWithoutDescriptionCodeSnippetXmlTv, 5);
        sViewsWithIds.put(R.id.checkboxWithDescriptionSampleLabelTv, 6);
        sViewsWithIds.put(R.id.checkboxWithDescription, 7);
        sViewsWithIds.put(R.id.checkboxWithDescriptionInXmlLabelTv, 8);
        sViewsWithIds.put(R.id.checkboxWithDescriptionCodeSnippetXmlCl, 9);
        sViewsWithIds.put(R.id.checkboxWithDescriptionCodeSnippetXmlTv, 10);
        sViewsWithIds.put(R.id.checkboxWithDescriptionErrorSampleLabelTv, 11);
        sViewsWithIds.put(R.id.checkboxWithDescriptionAndError, 12);
        sViewsWithIds.put(R.id.checkboxWithDescriptionErrorInXmlLabelTv, 13);
        sViewsWithIds.put(R.id.checkboxWithDescriptionErrorCodeSnippetXmlCl, 14);
        sViewsWithIds.put(R.id.checkboxWithDescriptionErrorCodeSnippetXmlTv, 15);
        sViewsWithIds.put(R.id.checkboxWithDescriptionHelpSampleLabelTv, 16);
        sViewsWithIds.put(R.id.checkboxWithDescriptionAndHelp, 17);
        sViewsWithIds.put(R.id.checkboxWithDescriptionHelpInKotlinLabelTv, 18);
        sViewsWithIds.put(R.id.checkboxWithDescriptionHelpCodeSnippetKotlinCl, 19);
        sViewsWithIds.put(R.id.checkboxWithDescriptionHelpCodeSnippetKotlinTv, 20);
        sViewsWithIds.put(R.id.checkboxIsCheckedSampleLabelTv, 21);
        sViewsWithIds.put(R.id.checkboxIsChecked, 22);
        sViewsWithIds.put(R.id.checkboxIsCheckedInKotlinLabelTv, 23);
        sViewsWithIds.put(R.id.checkboxIsCheckedCodeSnippetKotlinCl, 24);
        sViewsWithIds.put(R.id.checkboxIsCheckedCodeSnippetKotlinTv, 25);
        sViewsWithIds.put(R.id.checkboxDisableSampleLabelTv, 26);
        // For example, this id maps to 27, and bindings[27] is the EbkCheckBox passed first to the
        // parent constructor, becoming checkboxDisable.
        sViewsWithIds.put(R.id.checkboxDisable, 27);
        sViewsWithIds.put(R.id.checkboxDisableInKotlinLabelTv, 28);
        sViewsWithIds.put(R.id.checkboxDisableCodeSnippetKotlinCl, 29);
        sViewsWithIds.put(R.id.checkboxDisableCodeSnippetKotlinTv, 30);
        sViewsWithIds.put(R.id.checkboxWithLongTextSampleLabelTv, 31);
        sViewsWithIds.put(R.id.checkboxWithLongText, 32);
        sViewsWithIds.put(R.id.checkboxWithLongTextInKotlinLabelTv, 33);
        sViewsWithIds.put(R.id.checkboxWithLongTextCodeSnippetKotlinCl, 34);
        sViewsWithIds.put(R.id.checkboxWithLongTextCodeSnippetKotlinTv, 35);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;

    /**
     * mapBindings walks the tree under root and stores each mapped view at its index, with the
     * root at 0. The size 36 must remain one more than the highest index in sViewsWithIds.
     */
    public FragmentUiSampleEbkCheckBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent's field-name order, so the indices jump around: 27, 29, 30, 28,
     * 26 for the disable group. Each index must match the id mapped to it in the static block, or
     * a field receives the wrong view or the cast fails.
     */
    private FragmentUiSampleEbkCheckBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox.EbkCheckBox) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox.EbkCheckBox) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox.EbkCheckBox) bindings[7]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox.EbkCheckBox) bindings[12]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox.EbkCheckBox) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox.EbkCheckBox) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox.EbkCheckBox) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The parent has no field for the root, so it is kept only in this private field.
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag left on the root view after mapping.
        this.rootScrollView.setTag(null);
        
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Starts dirty, so the first executeBindings pass runs.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the object's lock, then requests a rebind.
     * hasPendingBindings and executeBindings read and clear the same field under the same lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, and again after each
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so nothing is stored and true is reported for any id and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observed fields exist, so no change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no bound expressions, so the only work is resetting the flags to 0. After that,
     * hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
