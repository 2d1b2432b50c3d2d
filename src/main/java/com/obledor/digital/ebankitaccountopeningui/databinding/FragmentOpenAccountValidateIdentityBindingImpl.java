/*
 * Concrete binding for the validate-identity layout. Because the layout has no variables or
 * observed fields, its rebind cycle only clears a dirty flag once the views are found. The
 * constructor maps views by id into a ten-slot array, passes them to the base class, tags the root
 * and calls invalidateAll. mDirtyFlags is read and written under the instance lock by
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitaccountopeningui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;

public class FragmentOpenAccountValidateIdentityBindingImpl extends FragmentOpenAccountValidateIdentityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The nine ids take slots 1 to 9, and slot 0 is reserved for the root, which is why
        // mapBindings is asked for 10 slots.
        sViewsWithIds.put(R.id.validateIdentityTrackerLl, 1);
        sViewsWithIds.put(R.id.validateIdentityProgressTracker, 2);
        sViewsWithIds.put(R.id.validateIdentityHeaderMessage, 3);
        sViewsWithIds.put(R.id.validateIdentityInfoMessage, 4);
        sViewsWithIds.put(R.id.validateIdentityDownloadHeader, 5);
        sViewsWithIds.put(R.id.validateIdentityDownloadRv, 6);
        sViewsWithIds.put(R.id.validateIdentityUploadHeader, 7);
        sViewsWithIds.put(R.id.validateIdentityUploadInfo, 8);
        sViewsWithIds.put(R.id.validateIdentityUploadRv, 9);
    }

    public FragmentOpenAccountValidateIdentityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentOpenAccountValidateIdentityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so the indexes jump around. For example,
        // slot 0, the root, is the fifth argument, validateIdentityLl. A wrong index gives a
        // ClassCastException or a wrongly wired field.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[0]
            , (EbkProgressTrackerView) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (RecyclerView) bindings[9]
            );
        // Clears the root's tag once mapping has read it, and setRootTag then stores this binding
        // on the root.
        this.validateIdentityLl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero means a rebind is pending, and one bit is enough because nothing
                // finer-grained is tracked.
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

    /**
     * No variables exist in this layout, so nothing is stored and the call reports true for any
     * id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply. Clearing the flag is the only effect, so
     * hasPendingBindings reports false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
