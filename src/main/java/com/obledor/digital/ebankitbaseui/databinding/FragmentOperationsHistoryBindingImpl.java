/*
 * Implements the operations history binding, which has no expressions of its own and only wraps an
 * included loading-view binding. The constructor resolves three slots: the root at 0, the included
 * EbkLoadingViewBinding at 1 and listItems at 2. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to that child, so it is refreshed together
 * with this binding.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding;

public class FragmentOperationsHistoryBindingImpl extends FragmentOperationsHistoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for three slots; setIncludes(0, ...) records that the view at index 0 holds an
        // include of ebk_loading_view whose binding goes into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"ebk_loading_view"},
            new int[] {1},
            new int[] {com.obledor.digital.ebankitcomponentsui.R.layout.ebk_loading_view});
        sViewsWithIds = new SparseIntArray();
        // listItems has an id but no expressions, so mapBindings finds it by id and stores it in
        // slot 2.
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.listItems, 2);
    }
    @NonNull
    private final EbkLoadingViewBinding mboundView1;

    public FragmentOperationsHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentOperationsHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.fragmentOperationsHistoryRl.setTag(null);
        // setContainedBinding links the child so it rebinds along with this parent.
        this.mboundView1 = (EbkLoadingViewBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 only marks that a pass is wanted; executeBindings never reads the value.
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so its own pass is pending when this one runs.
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
        // Also reports pending work in the included binding, so a caller checking this binding
        // does not miss the child's updates.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding uses the same lifecycle owner.
        mboundView1.setLifecycleOwner(lifecycleOwner);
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
        // Only runs the child's pending bindings, since this layout has nothing of its own to
        // bind.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
