/*
 * Concrete binding for the save-for-later layout. The layout declares no variables and no observed
 * fields, so once the views are found, a rebind only clears a dirty flag. The constructor maps
 * views by id into an array, hands them to the base class, tags the root and then marks everything
 * dirty. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the
 * instance lock.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitaccountopeningui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;

public class FragmentOpenAccountSaveForLaterBindingImpl extends FragmentOpenAccountSaveForLaterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is kept for the root, which is
        // why mapBindings is asked for 6 slots for 5 ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stepLayoutContainer, 1);
        sViewsWithIds.put(R.id.saveForLaterTrackerLl, 2);
        sViewsWithIds.put(R.id.saveForLaterProgressTracker, 3);
        sViewsWithIds.put(R.id.saveForLaterHeaderMessage, 4);
        sViewsWithIds.put(R.id.doneButton, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentOpenAccountSaveForLaterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOpenAccountSaveForLaterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes run out of order because the base constructor takes the views in its own
        // parameter order. Swapping two indexes makes a cast fail or wires a field to the wrong
        // view.
        super(bindingComponent, root, 0
            , (EbkButton) bindings[5]
            , (TextView) bindings[4]
            , (EbkProgressTrackerView) bindings[3]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means work is pending. After construction the flag is 0x1, so
                // hasPendingBindings returns true until executeBindings clears it.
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
     * The layout has no variables, so the id and value are ignored and true is returned for any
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
