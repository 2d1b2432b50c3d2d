/*
 * Holds the view references for the PIN settings layout and binds nothing, since it has no
 * variables and no observed fields. The constructor maps the view tree into eleven slots, hands
 * them to the base class and requests one pass. executeBindings only clears the dirty flag,
 * because no view carries a binding expression.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public class FragmentPinSettingsBindingImpl extends FragmentPinSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 10 come from ids; slot 0 is the root scroll view, which needs no id entry.
        sViewsWithIds.put(R.id.currentPinLayout, 1);
        sViewsWithIds.put(R.id.currentPin, 2);
        sViewsWithIds.put(R.id.currentPinComponent, 3);
        sViewsWithIds.put(R.id.newPinLayout, 4);
        sViewsWithIds.put(R.id.newPin, 5);
        sViewsWithIds.put(R.id.newPinComponent, 6);
        sViewsWithIds.put(R.id.confirmPinLayout, 7);
        sViewsWithIds.put(R.id.confirmPin, 8);
        sViewsWithIds.put(R.id.confirmPinComponent, 9);
        sViewsWithIds.put(R.id.changePinSaveButton, 10);
    }

    /**
     * Only bit 0x1 is used; starting at -1 keeps hasPendingBindings true until the first pass
     * clears it.
     */
    private long mDirtyFlags = -1L;

    /**
     * Maps the view tree into 11 slots, indices 0 to 10, which matches the highest slot in the id
     * table.
     */
    public FragmentPinSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentPinSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor's alphabetical parameters. So bindings[0],
        // the root, goes in as content, and EbkPin slots 3, 6 and 9 become the current, new and
        // confirm components.
        super(bindingComponent, root, 0,
                (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[10],
                (android.widget.TextView) bindings[8],
                (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin.EbkPin) bindings[9],
                (android.widget.LinearLayout) bindings[7],
                (androidx.core.widget.NestedScrollView) bindings[0],
                (android.widget.TextView) bindings[2],
                (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin.EbkPin) bindings[3],
                (android.widget.LinearLayout) bindings[1],
                (android.widget.TextView) bindings[5],
                (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin.EbkPin) bindings[6],
                (android.widget.LinearLayout) bindings[4]);
        // Clears the root's plain tag; setRootTag then attaches this binding to the root.
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with the single full-refresh bit.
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
        // No observed fields exist, so every change notice is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag ends the pass; hasPendingBindings then reports false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
