/*
 * Concrete binding for the customise-item layout. It collects ten views into an array, passes nine
 * of them to the parent and keeps the root. It binds no variables, so executeBindings only clears
 * the dirty state and hasPendingBindings turns false after the first pass. The constructor marks
 * the binding dirty and requests that pass.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public class AdapterCustomiseItemBindingImpl extends AdapterCustomiseItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 9 each belong to one id, and slot 0 is the root. The constructor's casts must
        // match these numbers.
        sViewsWithIds.put(R.id.customiseItemPanel, 1);
        sViewsWithIds.put(R.id.customiseItemStartIcon, 2);
        sViewsWithIds.put(R.id.customiseItemSecondIcon, 3);
        sViewsWithIds.put(R.id.customiseItemFirstLabel, 4);
        sViewsWithIds.put(R.id.customiseItemSecondLabel, 5);
        sViewsWithIds.put(R.id.customiseItemNewTag, 6);
        sViewsWithIds.put(R.id.customiseItemThirdLabel, 7);
        sViewsWithIds.put(R.id.customiseItemEndIconLl, 8);
        sViewsWithIds.put(R.id.customiseItemEndIcon, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AdapterCustomiseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the array, one slot for each index 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AdapterCustomiseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing is observed. Arguments follow the parent's parameter order:
        // the end icon in slot 9 comes first and the panel in slot 1 comes fifth.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root has its tag reset, because no other view in this layout receives data.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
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
        // This returns true for any id and keeps nothing; the value passed in is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write. Clearing the flags is what makes hasPendingBindings
            // return false after the first pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
