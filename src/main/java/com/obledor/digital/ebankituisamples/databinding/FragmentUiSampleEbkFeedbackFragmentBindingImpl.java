/*
 * Connects the feedback sample layout to the typed fields of its abstract superclass. mapBindings
 * fills a 7-element array from the id table, with slot 0 as the root NestedScrollView and slots 1
 * to 6 as the views that have ids. The constructor passes those slots on in the superclass's
 * parameter order. With no variables and no observed fields, binding comes down to setting and
 * clearing one dirty flag.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankituisamples.R;

public class FragmentUiSampleEbkFeedbackFragmentBindingImpl extends FragmentUiSampleEbkFeedbackFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers fix the array indexes cast in the constructor; the highest slot, 6,
        // plus the root gives the size 7.
        sViewsWithIds.put(R.id.ebkFeedbackFragment_tv, 1);
        sViewsWithIds.put(R.id.ebkFeedbackFragment_sv, 2);
        sViewsWithIds.put(R.id.ebkFeedbackFragment_ll, 3);
        sViewsWithIds.put(R.id.ebkFeedbackFragment_pinInKotlinLabelTv, 4);
        sViewsWithIds.put(R.id.ebkFeedbackFragment_pinCodeSnippetKotlinCl, 5);
        sViewsWithIds.put(R.id.ebkFeedbackFragment_pinCodeSnippetKotlinTv, 6);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;

    public FragmentUiSampleEbkFeedbackFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentUiSampleEbkFeedbackFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, the LinearLayout, is passed first and the TextView in slot 1 last, because the
        // superclass parameter order, not slot order, decides placement.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag the root carried now that mapping is done.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings.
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
        // Accepts any id and stores no value.
        boolean variableSet = true;
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting under the lock makes hasPendingBindings false; there is nothing to apply
            // to views.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
