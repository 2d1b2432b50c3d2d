/*
 * Maps an inflated fragment_dashboard tree onto FragmentDashboardBinding and keeps the dirty flag
 * for its rebind cycle. The root is a NestedScrollView held privately in mboundView0, while the
 * two LinearLayouts with ids go to the parent's fields. Construction ends in invalidateAll, so the
 * binding reports a pending rebind until executeBindings clears the flag.
 */
package com.obledor.digital.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.R;

/**
 * The layout declares no variables, so a rebind only clears the dirty flag.
 */
public class FragmentDashboardBindingImpl extends FragmentDashboardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feedbackContainerLayout, 1);
        // Slot numbers follow sViewsWithIds, not field order: feedbackContainerLayout is slot 1
        // and dashboardWidgetsContainer is slot 2, with slot 0 the root; this is why the length
        // below is 3.
        sViewsWithIds.put(R.id.dashboardWidgetsContainer, 2);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes first because the parent constructor takes dashboardWidgetsContainer before
        // feedbackContainerLayout. Swapping the two would put each view in the other's field
        // without any cast error, since both are LinearLayouts.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
