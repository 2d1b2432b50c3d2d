/*
 * Concrete binding for the start wizard toggle row. It locates the container, text view and toggle
 * through mapBindings and passes them to the superclass in the order the superclass expects.
 * Because the layout declares no variables, executeBindings only clears the dirty flags that
 * invalidateAll set during construction.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class StartWizardToggleItemLayoutBindingImpl extends StartWizardToggleItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The text view goes to slot 1 and the toggle to slot 2. Slot 0 is the tagged LinearLayout
        // root.
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.startWizardToggleItemLayoutTv, 1);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.startWizardToggleItemLayoutToggle, 2);
    }

    public StartWizardToggleItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Three slots: the root plus the two views found by id. The layout has a single root, so
        // one View is passed instead of an array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StartWizardToggleItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The superclass wants the toggle before the text view, so slot 2 is cast ahead of slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tag that mapBindings used to find the root LinearLayout.
        this.startWizardToggleItemLayoutLl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 makes hasPendingBindings true until the next executeBindings resets
                // it.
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
            return false;
        }
    }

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
            // There is nothing to bind, so the pass only resets the flags, under the lock that
            // invalidateAll also takes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
