/*
 * Fills the view fields of the full-page alert layout binding and runs its rebind cycle. The
 * static block gives each view id a slot. The public constructor passes that map to mapBindings,
 * which fills a 12-slot array from the inflated tree, and the private constructor casts the slots
 * into the parent's fields. No variables or observable fields exist, so mDirtyFlags only tracks
 * whether a pass is pending: invalidateAll sets it and executeBindings clears it.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankituisamples.R;

public class FragmentUiSampleEbkFullPageAlertBindingImpl extends FragmentUiSampleEbkFullPageAlertBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 go to view ids, while slot 0 holds the root, which is read back as
        // bindings[0] in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fullErrorCompleteSampleLabelTv, 1);
        sViewsWithIds.put(R.id.buttonFullErrorComplete, 2);
        sViewsWithIds.put(R.id.fullErrorCompleteInKotlinLabelTv, 3);
        sViewsWithIds.put(R.id.fullErrorCompleteCodeSnippetKotlinCl, 4);
        sViewsWithIds.put(R.id.fullErrorCompleteCodeSnippetKotlinTv, 5);
        sViewsWithIds.put(R.id.fullErrorJustTextSampleLabelTv, 6);
        sViewsWithIds.put(R.id.buttonFullErrorJustText, 7);
        sViewsWithIds.put(R.id.fullErrorCustomIconSampleLabelTv, 8);
        sViewsWithIds.put(R.id.buttonFullErrorCustomIcon, 9);
        sViewsWithIds.put(R.id.fullErrorWithScrollSampleLabelTv, 10);
        sViewsWithIds.put(R.id.buttonFullErrorWithScroll, 11);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentUiSampleEbkFullPageAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root slot plus the 11 mapped ids, so the highest index used, 11, fits in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentUiSampleEbkFullPageAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, the first
        // button is slot 2, which the map gives to buttonFullErrorComplete. The leading 0 means no
        // observable local fields are watched.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[2]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[9]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[7]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Ties root to this binding so the binding can later be found from the view.
        setRootTag(root);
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

    /**
     * Takes any id and stores nothing, since no variables are declared, and returns true on every
     * call.
     */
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
