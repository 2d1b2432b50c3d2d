/*
 * Connects the transactions layout to its views and to the binding of an included loading view.
 * Static setup registers the include, which sits in the root at slot 0, with its binding at slot
 * 1, and the RecyclerView at slot 2. mapBindings fills three slots. Because pageLv is registered
 * as a contained binding, invalidation, the pending check, the lifecycle owner and execution are
 * each passed on to it. In mDirtyFlags, bit 0x1 records a change in pageLv and bit 0x2 records a
 * full invalidation.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.BR;

public class FragmentProductDetailsTransactionsBindingImpl extends FragmentProductDetailsTransactionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The 3 matches the bindings array size. setIncludes index 0 means the include sits inside
        // the root view, and its binding fills slot 1 from ebk_loading_view.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
                new String[]{"ebk_loading_view"},
                new int[]{1},
                new int[]{com.obledor.digital.ebankitcomponentsui.R.layout.ebk_loading_view});
        sViewsWithIds = new SparseIntArray();
        // R is fully qualified here because the included layout resource comes from the components
        // package's R.
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.recyclerView, 2);
    }

    public FragmentProductDetailsTransactionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentProductDetailsTransactionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one local field is pageLv, tracked as local field 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (android.widget.RelativeLayout) bindings[0]
                , (com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                );
        this.fragmentProductDetailsTransactionsRl.setTag(null);
        // This registers pageLv so its change notifications reach onFieldChange.
        setContainedBinding(this.pageLv);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the loading view also rebinds on the next pass.
        pageLv.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending when the child has work, even if its own flags are zero.
        if (pageLv.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same owner as this one.
        pageLv.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePageLv((com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageLv(com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding Object, int fieldId) {
        switch (fieldId) {
            // Only the BR._all notification sets bit 0x1 and asks for a rebind; any other field id
            // returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The child's pending bindings run inside this pass, after the local flags are cleared.
        executeBindingsOn(pageLv);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
