/*
 * Concrete binding for the item-with-icon sample layout. It maps the ScrollView root and five id'd
 * views into a six-slot array, passes slots 1 to 5 to the superclass fields and keeps slot 0
 * itself. There are no variables or observables, so its rebind cycle only sets and clears one
 * dirty bit.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankituisamples.R;

public class FragmentUiSampleEbkItemWithIconAndBottomSheetOptionsBindingImpl extends FragmentUiSampleEbkItemWithIconAndBottomSheetOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ebkItemWithIconAndBottomSheetOptionsListCodeSnippetKotlinTv, 1);
        // ebkItemWithIconAndBottomSheetOptionsView gets slot 2 and is cast to
        // EbkItemWithIconAndBottomSheetOptionsView; a layout view of another class with this id
        // would fail that cast with ClassCastException.
        sViewsWithIds.put(R.id.ebkItemWithIconAndBottomSheetOptionsView, 2);
        sViewsWithIds.put(R.id.ebkItemWithIconAndBottomSheetOptionsViewCodeSnippetKotlinTv, 3);
        sViewsWithIds.put(R.id.ebkItemWithIconAndBottomSheetOptionsViewCodeSnippetXmlTv, 4);
        sViewsWithIds.put(R.id.ebkListWIthIconAndBottomSheetOptionsRv, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentUiSampleEbkItemWithIconAndBottomSheetOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the five ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentUiSampleEbkItemWithIconAndBottomSheetOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass parameter order, which matches the slot numbers 1
        // to 5 above.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkItemWithIconAndBottomSheetOptions.EbkItemWithIconAndBottomSheetOptionsView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the root's tag and then calling setRootTag leaves the root tagged with this
        // binding rather than with the layout string.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with the single bit 0x1 and then schedules a rebind.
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
        // Returns true for every id and keeps no value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under one lock means hasPendingBindings returns false once
        // this has run.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
