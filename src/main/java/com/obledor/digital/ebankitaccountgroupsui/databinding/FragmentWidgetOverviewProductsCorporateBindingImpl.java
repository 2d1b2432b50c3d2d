/*
 * Concrete binding for the corporate products overview widget. It finds the layout's views once,
 * tracks pending work in a bit mask, and forwards invalidation, lifecycle and rebinding to the
 * included loading-view binding. The constructor maps the views to indexed slots, passes them to
 * the parent's fields, registers the loading panel as a contained binding and then invalidates
 * everything so the first pass rebinds. Bit 0x1 marks a change reported by the loading panel, and
 * bit 0x2 marks a full invalidate. executeBindings clears both bits and then only rebinds the
 * loading panel.
 */
package com.obledor.digital.ebankitaccountgroupsui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitaccountgroupsui.BR;
import com.obledor.digital.ebankitaccountgroupsui.R;

public class FragmentWidgetOverviewProductsCorporateBindingImpl extends FragmentWidgetOverviewProductsCorporateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots in total; slot 1, the view flipper, includes ebk_loading_view, and that
        // included layout's binding is placed in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"ebk_loading_view"},
            new int[] {2},
            new int[] {com.obledor.digital.ebankitcomponentsui.R.layout.ebk_loading_view});
        // Maps the remaining view ids to slots 3 to 11. Slot 0 is the root main panel, and slots 1
        // and 2 come from tags and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.corporateProductsOverviewWidgetHeaderPanel, 3);
        sViewsWithIds.put(R.id.corporateProductsOverviewWidgetLabel, 4);
        sViewsWithIds.put(R.id.corporateProductsOverviewWidgetSubLabel, 5);
        sViewsWithIds.put(R.id.corporateProductsOverviewWidgetSubLabelGuideline, 6);
        sViewsWithIds.put(R.id.corporateProductsOverviewWidgetLink, 7);
        sViewsWithIds.put(R.id.corporateProductsOverviewWidgetContentPanel, 8);
        sViewsWithIds.put(R.id.corporateProductsOverviewWidgetRv, 9);
        sViewsWithIds.put(R.id.corporateProductsOverviewWidgetEdv, 10);
        sViewsWithIds.put(R.id.corporateProductsOverviewWidgetErrorPanel, 11);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll call narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    public FragmentWidgetOverviewProductsCorporateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and fills an array of 12 slots, using sIncludes and
        // sViewsWithIds to decide where each view goes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentWidgetOverviewProductsCorporateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the loading panel, which onFieldChange handles
        // as id 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ViewFlipper) bindings[1]
            );
        // Makes this binding the container of the loading binding, so that binding's rebind
        // requests go through this one.
        setContainedBinding(this.corporateProductsOverviewWidgetLoadingPanel);
        // Clears the binding tags that mapBindings used to find these views, freeing the tags for
        // other uses.
        this.corporateProductsOverviewWidgetMainPanel.setTag(null);
        this.corporateProductsOverviewWidgetViewFlipper.setTag(null);
        // Stores this binding on the root so a later lookup of the view's binding finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Cascades the invalidation so the included loading view also rebinds on the next pass.
        corporateProductsOverviewWidgetLoadingPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings count as pending if either this object's flags are nonzero or the included
        // binding has work waiting.
        if (corporateProductsOverviewWidgetLoadingPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // The layout declares no variables, so every variable is accepted without effect.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding observes with the same lifecycle.
        corporateProductsOverviewWidgetLoadingPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the loading panel, is observed, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeCorporateProductsOverviewWidgetLoadingPanel((com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCorporateProductsOverviewWidgetLoadingPanel(com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding CorporateProductsOverviewWidgetLoadingPanel, int fieldId) {
        // Only a change to all fields of the loading binding marks this binding dirty; other field
        // ids return false and do not request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before any work, so a change that arrives during
            // binding sets a new bit and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work, which is the only binding work this layout
        // has.
        executeBindingsOn(corporateProductsOverviewWidgetLoadingPanel);
    }
}
