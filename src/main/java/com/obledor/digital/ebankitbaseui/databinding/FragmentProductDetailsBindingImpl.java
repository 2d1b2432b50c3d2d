/*
 * Builds the product details binding by mapping the layout into a four-slot array. The ViewFlipper
 * root goes in slot 0 and the included loading view's binding in slot 1. No expressions touch
 * these views, so a binding pass only clears the dirty mask and runs the nested loading binding.
 * Invalidation, pending-binding checks and lifecycle owners are all passed on to that nested
 * binding. Changes it reports mark bit 0x1 in the mask.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitcomponentsui.R;

public class FragmentProductDetailsBindingImpl extends FragmentProductDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots. The root in slot 0 includes ebk_loading_view, whose binding lands in slot 1,
        // and the layout id comes from the components module's R imported above.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"ebk_loading_view"},
            new int[] {1},
            new int[] {R.layout.ebk_loading_view});
        sViewsWithIds = new SparseIntArray();
        // These view ids belong to this module's R, so they are named in full to keep them apart
        // from the imported components R.
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.fragmentProductDetailsNsv, 2);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.fragmentProductDetailLl, 3);
    }

    public FragmentProductDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentProductDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: the LinearLayout is slot 3 and the scroll view
        // slot 2. The 1 counts the one observed local field, the nested loading binding.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.ViewFlipper) bindings[0]
            , (com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding) bindings[1]
            );
        // Only the root's mapping tag is cleared here; the other two views were found by id.
        this.fragmentProductDetailsVf.setTag(null);
        setContainedBinding(this.pageLv);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the catch-all bit that requests a full pass.
                mDirtyFlags = 0x2L;
        }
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
        // A pending pass in the nested loading binding counts as pending for this one.
        if (pageLv.hasPendingBindings()) {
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
        pageLv.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the nested loading binding, registered by setContainedBinding in the
        // constructor; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangePageLv((com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageLv(com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding PageLv, int fieldId) {
        // Only BR._all changes set bit 0x1; any specific field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock first, so a change arriving mid-pass sets bits again rather
            // than being lost.
            mDirtyFlags = 0;
        }
        // With no expressions here, the pass consists only of running the loading binding's
        // pending work.
        executeBindingsOn(pageLv);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pageLv
        flag 1 (0x2L): null
    flag mapping end*/
}
