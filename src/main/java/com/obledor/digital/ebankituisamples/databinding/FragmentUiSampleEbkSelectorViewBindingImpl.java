/*
 * Binds the selector sample layout. It finds its 28 id views in one pass and passes them to the
 * abstract parent; the layout has no variables or expressions. sViewsWithIds assigns each id a
 * slot in the array that mapBindings fills, and the private constructor casts those slots into the
 * parent's fields, stores this binding on the root and marks it dirty. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock; since nothing
 * is bound, executing only clears it.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankituisamples.R;

public class FragmentUiSampleEbkSelectorViewBindingImpl extends FragmentUiSampleEbkSelectorViewBinding  {

    /**
     * The layout has no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, and ids take slots 1 to 28; for example,
        // R.id.selectorWithIconStart maps to 8, so that selector is read from bindings[8].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.enabledSelectorWithDefaultValue, 1);
        sViewsWithIds.put(R.id.defaultSnippetXmlLabelTv, 2);
        sViewsWithIds.put(R.id.defaultCodeSnippetXmlCl, 3);
        sViewsWithIds.put(R.id.codeSnippetXmlTv, 4);
        sViewsWithIds.put(R.id.defaultSnippetKotlinLabelTv, 5);
        sViewsWithIds.put(R.id.defaultCodeSnippetKotlinCl, 6);
        sViewsWithIds.put(R.id.defaultCodeSnippetKotlinTv, 7);
        sViewsWithIds.put(R.id.selectorWithIconStart, 8);
        sViewsWithIds.put(R.id.withIconSnippetXmlLabelTv, 9);
        sViewsWithIds.put(R.id.withIconCodeSnippetXmlCl, 10);
        sViewsWithIds.put(R.id.withIconCodeSnippetXmlTv, 11);
        sViewsWithIds.put(R.id.withIconSnippetKotlinLabelTv, 12);
        sViewsWithIds.put(R.id.withIconCodeSnippetKotlinCl, 13);
        sViewsWithIds.put(R.id.withIconCodeSnippetKotlinTv, 14);
        sViewsWithIds.put(R.id.selectorWithLongOutput, 15);
        sViewsWithIds.put(R.id.withOutputSnippetKotlinLabelTv, 16);
        sViewsWithIds.put(R.id.withOutputCodeSnippetKotlinCl, 17);
        sViewsWithIds.put(R.id.withOutputCodeSnippetKotlinTv, 18);
        sViewsWithIds.put(R.id.disabledSelectorWithOutput, 19);
        sViewsWithIds.put(R.id.disabledSnippetXmlLabelTv, 20);
        sViewsWithIds.put(R.id.disabledCodeSnippetXmlCl, 21);
        sViewsWithIds.put(R.id.disabledCodeSnippetXmlTv, 22);
        sViewsWithIds.put(R.id.disabledSnippetKotlinLabelTv, 23);
        sViewsWithIds.put(R.id.disabledCodeSnippetKotlinCl, 24);
        sViewsWithIds.put(R.id.disabledCodeSnippetKotlinTv, 25);
        sViewsWithIds.put(R.id.ebkSelectorHelper, 26);
        sViewsWithIds.put(R.id.ebkSelectorError, 27);
        sViewsWithIds.put(R.id.ebkSelectorHelperAndError, 28);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentUiSampleEbkSelectorViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array size: the root slot plus the 28 id slots registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentUiSampleEbkSelectorViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. Arguments follow the parent's alphabetical parameters,
        // not slot order: ebkSelectorError comes from bindings[27] before ebkSelectorHelper from
        // bindings[26], and enabledSelectorWithDefaultValue from bindings[1]. Swapping an index
        // binds the wrong view, and a wrong cast throws.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView) bindings[27]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView) bindings[26]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView) bindings[28]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView) bindings[1]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView) bindings[8]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            );
        // The layout root must be a NestedScrollView or this cast fails.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that mapping used on the root, then setRootTag records this binding on
        // root so the library can find it from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, once every field is set, so the rebind it requests works on a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; it is set under the lock before requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag value means work is pending, including the all-ones starting value
            // of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no declared variables, any id is reported as set and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated; resetting the flags to zero is the whole binding pass, and
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
