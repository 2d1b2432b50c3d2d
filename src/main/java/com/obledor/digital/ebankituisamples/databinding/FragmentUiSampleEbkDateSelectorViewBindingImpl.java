/*
 * Concrete binding for the date selector sample layout. It finds the layout's views once, passes
 * them to the abstract parent's constructor, then runs the data-binding rebind cycle with no
 * expressions to apply. A static table maps each view id to a slot in the array that mapBindings
 * fills, and the private constructor reads those slots back by index. One long of dirty flags,
 * guarded by synchronized(this), records whether a rebind is pending: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankituisamples.R;

public class FragmentUiSampleEbkDateSelectorViewBindingImpl extends FragmentUiSampleEbkDateSelectorViewBinding  {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 21 are the indexes the private constructor reads back, and slot 0 is the
        // root, which is why mapBindings is told 22. For example, R.id.ebkDateSelectorViewDefault
        // goes to slot 2, and bindings[2] is cast to EbkDateSelectorView and passed as
        // ebkDateSelectorViewDefault.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ebkDateSelectorViewDefault_tv, 1);
        sViewsWithIds.put(R.id.ebkDateSelectorViewDefault, 2);
        sViewsWithIds.put(R.id.showSelectedDate_ebkButton, 3);
        sViewsWithIds.put(R.id.ebkDateSelectorViewDefault_pinInXmlLabelTv, 4);
        sViewsWithIds.put(R.id.ebkDateSelectorViewDefault_pinCodeSnippetXmlCl, 5);
        sViewsWithIds.put(R.id.ebkDateSelectorViewDefault_pinCodeSnippetXmlTv, 6);
        sViewsWithIds.put(R.id.ebkDateSelectorViewInactive_tv, 7);
        sViewsWithIds.put(R.id.ebkDateSelectorViewInactive, 8);
        sViewsWithIds.put(R.id.ebkDateSelectorViewInactive_pinInXmlLabelTv, 9);
        sViewsWithIds.put(R.id.ebkDateSelectorViewInactive_pinCodeSnippetXmlCl, 10);
        sViewsWithIds.put(R.id.ebkDateSelectorViewInactive_pinCodeSnippetXmlTv, 11);
        sViewsWithIds.put(R.id.ebkDateSelectorViewError_tv, 12);
        sViewsWithIds.put(R.id.ebkDateSelectorViewError, 13);
        sViewsWithIds.put(R.id.ebkDateSelectorViewError_pinInKotlinLabelTv, 14);
        sViewsWithIds.put(R.id.ebkDateSelectorViewError_pinCodeSnippetKotlinCl, 15);
        sViewsWithIds.put(R.id.ebkDateSelectorViewError_pinCodeSnippetKotlinTv, 16);
        sViewsWithIds.put(R.id.ebkDateSelectorViewCustomDateFormat_tv, 17);
        sViewsWithIds.put(R.id.ebkDateSelectorViewCustomDateFormat, 18);
        sViewsWithIds.put(R.id.ebkDateSelectorViewCustomDateFormat_pinInKotlinLabelTv, 19);
        sViewsWithIds.put(R.id.ebkDateSelectorViewCustomDateFormat_pinCodeSnippetKotlinCl, 20);
        sViewsWithIds.put(R.id.ebkDateSelectorViewCustomDateFormat_pinCodeSnippetKotlinTv, 21);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * mapBindings walks root once and collects the views into a 22-slot array before the private
     * constructor runs.
     */
    public FragmentUiSampleEbkDateSelectorViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentUiSampleEbkDateSelectorViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the parent constructor's parameter order, and each index must
        // match the slot registered for that id above. A local field count of 0 means no
        // observables are tracked.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[3]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's tag after mapping; setRootTag then tags the root with this binding, so
        // a later lookup for that view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty, so pending bindings are reported until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding sets, and it replaces the field's initial
                // all-ones value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because there are no expressions to push into views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
