/*
 * Maps the credit cards widget layout onto the typed view fields of its parent binding and nests a
 * loading-view binding inside it. Static tables tell mapBindings where each view sits in an
 * 11-slot array, and the private constructor casts those slots into the parent's fields. The child
 * binding is then kept in step through invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings. The layout has no variables or observable fields, so a rebind only clears the
 * dirty flag and runs the child's bindings.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitcomponentsui.R;

public class FragmentCreditCardsWidgetBindingImpl extends FragmentCreditCardsWidgetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 1 (the FrameLayout container) receives the ebk_loading_view layout, and that
        // layout's binding lands in slot 2. The 11 matches the array size passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"ebk_loading_view"}, new int[]{2}, new int[]{R.layout.ebk_loading_view});
        // Views found by resource ID take slots 3 to 10. Slots 0 and 1 are not listed here, so
        // mapBindings locates them by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.creditCardsWidgetHeaderPanel, 3);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.creditCardsWidgetLabel, 4);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.creditCardsWidgetSubLabel, 5);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.creditCardsWidgetLabelMaxWidthGuideline, 6);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.creditCardsWidgetLink, 7);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.creditCardsWidgetRv, 8);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.creditCardsWidgetDotsView, 9);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.creditCardsWidgetErrorPanel, 10);
    }

    // views
    @NonNull
    private final com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding mboundView1;

    public FragmentCreditCardsWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the slot array that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentCreditCardsWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. The casts follow the parent's parameter
        // order, not slot order, so a layout change must keep both in step.
        super(bindingComponent, root, 0
                , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView) bindings[9]
                , (android.widget.FrameLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.FrameLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.TextView) bindings[5]
        );
        // These two views were found by tag, so their tags are cleared once they are mapped.
        this.creditCardsWidgetLoadingView.setTag(null);
        this.creditCardsWidgetPanelCl.setTag(null);
        // Must be assigned before invalidateAll below, which calls into this child binding.
        this.mboundView1 = (com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding) bindings[2];
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means work is pending, and 0x1 is the only flag used here. The
            // instance lock keeps this write from interleaving with executeBindings.
            mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included loading view also counts, so this reports true while only
        // the child is dirty.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included loading view observes the same lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Only the included loading view has bindings to run; this layout has no expressions of
        // its own.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
