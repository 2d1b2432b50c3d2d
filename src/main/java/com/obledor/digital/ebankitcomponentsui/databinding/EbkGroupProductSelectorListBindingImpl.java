/*
 * Wires the group product selector list layout into typed fields. The root is a NestedScrollView
 * holding a selector view, a RecyclerView, a no-results panel and a list-state panel, each panel
 * with an animation and a text. The root also holds a multi-select bar with selected-count,
 * select-all and clear texts and an apply button. The static table gives each of fifteen ids a
 * slot from 1 to 15, and mapBindings fills a sixteen-slot array. The private constructor then
 * casts each slot to its view type, in the order the parent constructor takes them. With no
 * variables or observed fields, the one dirty bit only records that a pass is pending.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;

public class EbkGroupProductSelectorListBindingImpl extends EbkGroupProductSelectorListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this id order, not the parent's parameter order: the constructor below
        // reads slot 3 first, then 1, 9, 8, 10 and so on.
        sViewsWithIds.put(R.id.groupProductSelectorLL, 1);
        sViewsWithIds.put(R.id.groupProductSelectorView, 2);
        sViewsWithIds.put(R.id.groupProductSelectorContent, 3);
        sViewsWithIds.put(R.id.groupProductSelectorRV, 4);
        sViewsWithIds.put(R.id.groupProductSelectorSearchNoResultsLl, 5);
        sViewsWithIds.put(R.id.groupProductSelectorSearchNoResultsAv, 6);
        sViewsWithIds.put(R.id.groupProductSelectorSearchNoResultsTv, 7);
        sViewsWithIds.put(R.id.groupProductSelectorListStateLl, 8);
        sViewsWithIds.put(R.id.groupProductSelectorListStateAv, 9);
        sViewsWithIds.put(R.id.groupProductSelectorListStateTv, 10);
        sViewsWithIds.put(R.id.multiSelectedLayout, 11);
        sViewsWithIds.put(R.id.multiSelectedItemsText, 12);
        sViewsWithIds.put(R.id.multiSelectAllText, 13);
        sViewsWithIds.put(R.id.multiClearText, 14);
        // Slot 15 is the last one, so the array needs 16 entries.
        sViewsWithIds.put(R.id.multiSelectedApplyButton, 15);
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public EbkGroupProductSelectorListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 covers slot 0 for the NestedScrollView root plus the fifteen id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private EbkGroupProductSelectorListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type declared at that id, or a ClassCastException is
        // thrown while the binding is being built. For example, slot 2 comes from
        // R.id.groupProductSelectorView and is cast to EbkSelectorView, while slot 15 comes from
        // R.id.multiSelectedApplyButton and is cast to EbkButton.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            );
        // Clears the root's tag after mapping, then setRootTag stores this binding on root so that
        // binding the same view again finds it.
        this.rootView.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 marks a pass as pending, and requestRebind schedules the call to
                // executeBindings.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock is what lets hasPendingBindings report false once
            // this runs.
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
