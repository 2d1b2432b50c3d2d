/*
 * Binds the dialog fragment layout to typed view fields. The static tables tell mapBindings which
 * slot of a 7-entry array gets each view. The private constructor casts those slots into the
 * parent's fields. The dirty-flag methods then drive rebinding of the one included loading-view
 * binding. The layout has no variables or observed fields, so each binding pass only clears the
 * flag and forwards to the included binding.
 */
package com.obledor.digital.ebankitcoreui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentBaseDialogBindingImpl extends FragmentBaseDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots are used: 0 is the root, 1 the flipper, 2 the included loading binding, and
        // 3 to 6 the views located by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The view in slot 1 holds the included loading layout, and that layout's binding is
        // placed in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"ebk_loading_view"},
            new int[] {2},
            new int[] {com.obledor.digital.ebankitcomponentsui.R.layout.ebk_loading_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obledor.digital.ebankitcoreui.R.id.appBarLayout, 3);
        sViewsWithIds.put(com.obledor.digital.ebankitcoreui.R.id.toolbar, 4);
        sViewsWithIds.put(com.obledor.digital.ebankitcoreui.R.id.dialog_container, 5);
        sViewsWithIds.put(com.obledor.digital.ebankitcoreui.R.id.error_container, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding mboundView1;

    public FragmentBaseDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the array; the count 7 must match the
        // largest slot index plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentBaseDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no fields are observed, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.ViewFlipper) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
            );
        // Clears the tag that was used to locate this view during mapping.
        this.baseViewFlipper.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding) bindings[2];
        // Links the included binding to this one so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 marks the layout dirty, and the included binding is invalidated as well
                // so both rebind in the same pass.
                mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are 0.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId, and the value is not stored anywhere.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes with the same lifecycle as this one.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child runs, so a change that arrives
            // during executeBindingsOn sets a fresh flag.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
