/*
 * Binds the regex-validation sample layout. It finds every view with an id in one pass over the
 * tree, passes those views to the abstract parent, and declares no variables or expressions.
 * sViewsWithIds gives each id a slot in the array that mapBindings fills, and the private
 * constructor casts those slots into fields, stores this binding on the root and marks it dirty.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the instance lock;
 * because nothing is bound, executing only clears the flag.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankituisamples.R;

public class FragmentUiSampleEbkRegexValidationViewBindingImpl extends FragmentUiSampleEbkRegexValidationViewBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left for the root view, and the twelve id views take slots 1 to 12; for
        // example, the view with R.id.codeSnippetXmlTv is stored in bindings[9].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ebkRegexValidationTextField, 1);
        sViewsWithIds.put(R.id.ebkRegexValidationField, 2);
        sViewsWithIds.put(R.id.ebkRegexValidationValidateButton, 3);
        sViewsWithIds.put(R.id.ebkRegexValidationTextField2, 4);
        sViewsWithIds.put(R.id.ebkRegexValidationField2, 5);
        sViewsWithIds.put(R.id.ebkRegexValidationValidateButton2, 6);
        sViewsWithIds.put(R.id.defaultSnippetXmlLabelTv, 7);
        sViewsWithIds.put(R.id.defaultCodeSnippetXmlCl, 8);
        sViewsWithIds.put(R.id.codeSnippetXmlTv, 9);
        sViewsWithIds.put(R.id.defaultSnippetKotlinLabelTv, 10);
        sViewsWithIds.put(R.id.defaultCodeSnippetKotlinCl, 11);
        sViewsWithIds.put(R.id.defaultCodeSnippetKotlinTv, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentUiSampleEbkRegexValidationViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root in slot 0 plus the twelve slots listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentUiSampleEbkRegexValidationViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields. Slots are passed in the parent constructor's
        // parameter order, not by index: bindings[9] goes first for codeSnippetXmlTv and
        // bindings[2] feeds the first regex-validation view. A wrong index or cast here binds the
        // wrong view or throws.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkRegexValidationView.EbkRegexValidationView) bindings[2]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkRegexValidationView.EbkRegexValidationView) bindings[5]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[1]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[4]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[3]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[6]
            );
        // The layout root must be a NestedScrollView or this cast fails.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag on the root view that mapping used, then setRootTag records this binding
        // on root so the library can look it up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the rebind it requests sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use; setting it under the lock marks the binding dirty
                // before requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones value the field starts
            // with, so the binding reports pending work from creation until executeBindings clears
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; any id is reported as set and the value is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so this reports that no field change needs a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags is all the work;
            // afterwards hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
