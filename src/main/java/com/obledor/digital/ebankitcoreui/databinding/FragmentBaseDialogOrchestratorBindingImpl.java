/*
 * Binds the dialog orchestrator layout. Its root is the ViewFlipper in slot 0, and it includes the
 * error-steps layout in slot 1. mapBindings fills a 9-entry array from the static tables, and the
 * private constructor passes typed slots to the parent. The dirty-flag methods keep this binding
 * and the included one rebinding together. onFieldChange maps local field 0 to the included
 * binding, so a whole-object change there sets flag 0x1 and schedules a pass here.
 */
package com.obledor.digital.ebankitcoreui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitcoreui.BR;

public class FragmentBaseDialogOrchestratorBindingImpl extends FragmentBaseDialogOrchestratorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots are used: 0 is the root flipper, 1 the included error binding, and 2 to 8 the
        // views located by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The include sits directly under the root view in slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"fragment_orchestrator_error_steps"},
            new int[] {1},
            new int[] {com.obledor.digital.ebankitcoreui.R.layout.fragment_orchestrator_error_steps});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obledor.digital.ebankitcoreui.R.id.baseDialogOrchestratorContentFl, 2);
        sViewsWithIds.put(com.obledor.digital.ebankitcoreui.R.id.baseLayoutNsv, 3);
        sViewsWithIds.put(com.obledor.digital.ebankitcoreui.R.id.baseLayoutCl, 4);
        sViewsWithIds.put(com.obledor.digital.ebankitcoreui.R.id.stepLayoutContainer, 5);
        sViewsWithIds.put(com.obledor.digital.ebankitcoreui.R.id.feedbackContainerLayout, 6);
        sViewsWithIds.put(com.obledor.digital.ebankitcoreui.R.id.fragmentOrchestratorContainer, 7);
        sViewsWithIds.put(com.obledor.digital.ebankitcoreui.R.id.multiStepPageButtonsContainerLayout, 8);
    }

    public FragmentBaseDialogOrchestratorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentBaseDialogOrchestratorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed slot, which matches case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ViewFlipper) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.obledor.digital.ebankitcoreui.databinding.FragmentOrchestratorErrorStepsBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            );
        // baseDialogOrchestratorViewFlipper is bindings[0], the root, so its mapping tag is
        // cleared before setRootTag links the root to this binding.
        this.baseDialogOrchestratorViewFlipper.setTag(null);
        setContainedBinding(this.baseOrchestratorErrorLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the general dirty flag; bit 0 (0x1) is left clear here and is set
                // only when the included binding reports a change.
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
        // Pending work inside the error binding makes this binding report pending too.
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
        // Only local field 0 exists; any other id returns false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseOrchestratorErrorLayout((com.obledor.digital.ebankitcoreui.databinding.FragmentOrchestratorErrorStepsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseOrchestratorErrorLayout(com.obledor.digital.ebankitcoreui.databinding.FragmentOrchestratorErrorStepsBinding BaseOrchestratorErrorLayout, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty, and a single named field
        // change returns false. For example, with flags at 0, a BR._all change gives 0 | 0x1 = 0x1
        // and returns true.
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
            // Flags are cleared under the lock first, so a change raised while the child binds
            // sets a new flag and is seen on the next pass.
            mDirtyFlags = 0;
        }
        // No expressions belong to this layout, so the pass only runs the included binding's
        // pending work.
        executeBindingsOn(baseOrchestratorErrorLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseOrchestratorErrorLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
