/*
 * Concrete binding for the terms-and-conditions layout. The layout has no variables or observed
 * fields, so once the views are found, the rebind cycle only resets a dirty flag. Construction
 * maps views by id into a nine-slot array, passes them to the base constructor, tags the root and
 * marks all bindings dirty. The invalidate, pending-check and execute methods coordinate through
 * mDirtyFlags under the instance lock.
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
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox.EbkCheckBox;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;

public class FragmentOpenAccountTermsAndConditionsBindingImpl extends FragmentOpenAccountTermsAndConditionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 hold the views that have ids. Slot 0 is left for the root, which gives the
        // nine slots requested from mapBindings.
        sViewsWithIds.put(R.id.termsAndConditionsTrackerLl, 1);
        sViewsWithIds.put(R.id.termsAndConditionsProgressTracker, 2);
        sViewsWithIds.put(R.id.termsAndConditionsHeaderMessage, 3);
        sViewsWithIds.put(R.id.termsAndConditionsInfoMessage, 4);
        sViewsWithIds.put(R.id.termsAndConditionsDownloadMessage, 5);
        sViewsWithIds.put(R.id.termsAndConditionsRv, 6);
        sViewsWithIds.put(R.id.termsAndConditionsCheckBox, 7);
        sViewsWithIds.put(R.id.openAccountAddProductCheckBox, 8);
    }

    public FragmentOpenAccountTermsAndConditionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentOpenAccountTermsAndConditionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root LinearLayout, becomes termsAndConditionsLayout, so there is no separate
        // root field. The remaining indexes follow the base constructor's parameter order, not
        // slot order.
        super(bindingComponent, root, 0
            , (EbkCheckBox) bindings[8]
            , (EbkCheckBox) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[0]
            , (EbkProgressTrackerView) bindings[2]
            , (RecyclerView) bindings[6]
            , (LinearLayout) bindings[1]
            );
        // Clears the root's tag after mapBindings has used the tags to find views. setRootTag then
        // records this binding on the root.
        this.termsAndConditionsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is the whole state, because there are no expressions whose changes
                // need separate tracking.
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
     * The layout declares no variables, so the arguments are ignored and true is returned for any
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
     * There is nothing to apply to the views. Zeroing the flag is what makes hasPendingBindings
     * return false afterwards.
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
