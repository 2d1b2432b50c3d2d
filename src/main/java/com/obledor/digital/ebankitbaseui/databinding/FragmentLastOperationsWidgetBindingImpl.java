/*
 * Binds the last-operations widget layout. It finds the widget's views once, hands them to the
 * parent binding class and wires in a nested loading-view binding. That nested binding is the only
 * observed field, so a change it reports sets a dirty bit here and triggers a rebind, and each
 * rebind runs on into it. The long mDirtyFlags holds pending work under a lock on this object: bit
 * 0x1 marks a loading-panel change and bit 0x2 a full invalidation.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;

public class FragmentLastOperationsWidgetBindingImpl extends FragmentLastOperationsWidgetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table covers ten slots, the same count later passed to mapBindings, so slot indexes
        // 0 to 9 stay in range.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Slot 1, the ViewFlipper, hosts the ebk_loading_view include; its binding is placed in
        // slot 2 and built from the components library layout.
        sIncludes.setIncludes(1, 
            new String[] {"ebk_loading_view"},
            new int[] {2},
            new int[] {com.obledor.digital.ebankitcomponentsui.R.layout.ebk_loading_view});
        // Views found by id fill slots 3 to 9. Slots 0 and 1 are reached through layout tags, as
        // their setTag(null) calls below show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lastOperationsWidgetHeaderPanel, 3);
        sViewsWithIds.put(R.id.lastOperationsLabel, 4);
        sViewsWithIds.put(R.id.lastOperationsLabelMaxWidthPercent, 5);
        sViewsWithIds.put(R.id.lastOperationsLink, 6);
        sViewsWithIds.put(R.id.lastOperationsSubLabel, 7);
        sViewsWithIds.put(R.id.lastOperationsRv, 8);
        sViewsWithIds.put(R.id.lastOperationsErrorPanel, 9);
    }

    public FragmentLastOperationsWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentLastOperationsWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is the loading-panel binding. Each
        // cast takes its view from the slot fixed in the static tables, so these arguments must
        // stay in the parent constructor's order.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ViewFlipper) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        // Registers the included binding as local field 0, so its changes are routed to
        // onFieldChange.
        setContainedBinding(this.lastOperationsLoadingPanel);
        // Clears the tags that were used to find these views during mapping.
        this.lastOperationsPanelCl.setTag(null);
        this.lastOperationsVf.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than ORs, any pending bits with the full-invalidation bit, and
                // then the child is invalidated as well.
                mDirtyFlags = 0x2L;
        }
        lastOperationsLoadingPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included loading panel also counts, so callers see both levels.
        if (lastOperationsLoadingPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as handled and the value is not kept.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the included binding uses the same lifecycle owner as this one.
        lastOperationsLoadingPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the loading panel registered in the constructor. Any other id
                // returns false and causes no rebind.
                return onChangeLastOperationsLoadingPanel((com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLastOperationsLoadingPanel(com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding LastOperationsLoadingPanel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Only a whole-object change (BR._all) sets bit 0x1, and returning true
                        // asks the base class to rebind. Other field ids return false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first. Then the included binding runs its own pending bindings, so its
        // views update in the same pass.
        executeBindingsOn(lastOperationsLoadingPanel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lastOperationsLoadingPanel
        flag 1 (0x2L): null
    flag mapping end*/
}
