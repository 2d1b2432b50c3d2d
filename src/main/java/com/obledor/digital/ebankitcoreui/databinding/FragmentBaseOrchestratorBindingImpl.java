/*
 * Binds the full-screen orchestrator layout. Its root LinearLayout is slot 0, the ViewFlipper is
 * slot 1, and the included error-steps binding is slot 2. mapBindings fills a 13-entry array from
 * the static tables, and the private constructor casts the slots into the parent's fields. The
 * root itself is kept in a private field. The dirty flags and change handler work as in the dialog
 * variant: bit 0x2 is the general flag, and bit 0x1 is set by a whole-object change in the
 * included binding.
 */
package com.obledor.digital.ebankitcoreui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitcoreui.BR;

public class FragmentBaseOrchestratorBindingImpl extends FragmentBaseOrchestratorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots are used: 0 is the root, 1 the flipper, 2 the included error binding, and
        // 3 to 12 the views located by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The include is a child of the flipper in slot 1, and its binding is placed in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"fragment_orchestrator_error_steps"},
            new int[] {2},
            new int[] {com.obledor.digital.ebankitcoreui.R.layout.fragment_orchestrator_error_steps});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obledor.digital.ebankitcoreui.R.id.stepLayoutAppBarLayout, 3);
        sViewsWithIds.put(com.obledor.digital.ebankitcoreui.R.id.stepLayoutToolbar, 4);
        sViewsWithIds.put(com.obledor.digital.ebankitcoreui.R.id.stepLayoutToolbarTextView, 5);
        sViewsWithIds.put(com.obledor.digital.ebankitcoreui.R.id.baseOrchestratorContentFl, 6);
        sViewsWithIds.put(com.obledor.digital.ebankitcoreui.R.id.baseLayoutNsv, 7);
        sViewsWithIds.put(com.obledor.digital.ebankitcoreui.R.id.baseLayoutCl, 8);
        sViewsWithIds.put(com.obledor.digital.ebankitcoreui.R.id.stepLayoutContainer, 9);
        sViewsWithIds.put(com.obledor.digital.ebankitcoreui.R.id.feedbackContainerLayout, 10);
        sViewsWithIds.put(com.obledor.digital.ebankitcoreui.R.id.fragmentOrchestratorContainer, 11);
        sViewsWithIds.put(com.obledor.digital.ebankitcoreui.R.id.multiStepPageButtonsContainerLayout, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBaseOrchestratorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 must match the largest slot index plus one, or mapping writes past the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentBaseOrchestratorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the observed slot handled as case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (com.obledor.digital.ebankitcoreui.databinding.FragmentOrchestratorErrorStepsBinding) bindings[2]
            , (android.widget.ViewFlipper) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Links the error binding to this one so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.baseOrchestratorErrorLayout);
        this.baseOrchestratorViewFlipper.setTag(null);
        // The root is kept privately here because the parent class has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the layout dirty; the child is invalidated too so both rebind in
                // one pass.
                mDirtyFlags = 0x2L;
        }
        baseOrchestratorErrorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (baseOrchestratorErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        baseOrchestratorErrorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseOrchestratorErrorLayout((com.obledor.digital.ebankitcoreui.databinding.FragmentOrchestratorErrorStepsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseOrchestratorErrorLayout(com.obledor.digital.ebankitcoreui.databinding.FragmentOrchestratorErrorStepsBinding BaseOrchestratorErrorLayout, int fieldId) {
        // Only a BR._all change sets bit 0x1. For example, flags 0x0 become 0x1 and the method
        // returns true; any other fieldId returns false.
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
            // Clearing under the lock before running the child means a change raised mid-pass sets
            // a new flag.
            mDirtyFlags = 0;
        }
        executeBindingsOn(baseOrchestratorErrorLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseOrchestratorErrorLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
