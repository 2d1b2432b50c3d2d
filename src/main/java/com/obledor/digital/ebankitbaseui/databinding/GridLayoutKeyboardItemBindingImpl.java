/*
 * Binds one key of the keyboard grid to a KeyboardItem. setVariable stores the item under
 * BR.itemData, sets dirty bit 0x1 and requests a rebind. When the rebind runs, executeBindings
 * clears the flags and, if an item is set, writes its text into the TextView with id textValue and
 * its accessibility settings onto the root. Construction maps only the root, so that TextView is
 * looked up with findViewById on each pass rather than held in a field.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;

/**
 * Holds the views of grid_layout_keyboard_item; the variables only mark the binding dirty, no view is written by binding.
 */
public class GridLayoutKeyboardItemBindingImpl extends GridLayoutKeyboardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
    }

    public GridLayoutKeyboardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 1: only the root is mapped, because sViewsWithIds registers no ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private GridLayoutKeyboardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass; until setVariable supplies an item, that pass writes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.itemData == variableId) {
            // A value of another type throws ClassCastException. Null is accepted, and it leaves
            // the views as they were last written.
            mItemData = (com.obledor.digital.ebankitbaseui.features.preLogin.loginTypes.pinAndBiometrics.adapters.BiometricsKeyboardAdapter.KeyboardItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Schedules executeBindings instead of running it, so several setVariable calls before
            // the next frame collapse into one pass.
            super.requestRebind();
        }
        else {
            // Any id other than BR.itemData returns false and leaves mItemData untouched.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before mItemData is read. A setVariable that lands during the
            // writes below therefore marks the binding dirty again and gets its own pass.
            mDirtyFlags = 0;
        }
        // The key shows its digit and reads out its description (layout: text="@{itemData.textValue}").
        if (mItemData != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText((android.widget.TextView) getRoot().findViewById(R.id.textValue), mItemData.getTextValue());
            // The description and the importantForAccessibility value come from the item, so a
            // screen reader announces the key in the item's own words, or skips it, regardless of
            // the displayed text.
            getRoot().setContentDescription(mItemData.getContentDescription());
            getRoot().setImportantForAccessibility(mItemData.getImportantForAccessibility());
        }
    }

    /**
     * Last item given through setVariable; it is null until then, and while it is null
     * executeBindings skips every write.
     */
    @Nullable
    private com.obledor.digital.ebankitbaseui.features.preLogin.loginTypes.pinAndBiometrics.adapters.BiometricsKeyboardAdapter.KeyboardItem mItemData;

    /**
     * The initializer runs right after super() returns; the constructor's invalidateAll then
     * narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
