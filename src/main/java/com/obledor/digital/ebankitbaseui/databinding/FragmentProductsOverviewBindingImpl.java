/*
 * Binds the products overview layout, which has no expressions of its own and one included loading
 * view layout. mapBindings places the included layout's binding in slot 2, and the constructor
 * registers it as a contained binding. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass through to that child, so the included loading view is rebound
 * together with its parent.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.obledor.digital.ebankitcomponentsui.R;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView;

/**
 * Links the included loading binding to this one, and otherwise only clears tags and bit flags.
 */
public class FragmentProductsOverviewBindingImpl extends FragmentProductsOverviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The array size 6 matches the six slots, 0 to 5, given to mapBindings. The include entry
        // says that the view in slot 1 holds an ebk_loading_view include whose binding goes in
        // slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1
                , new String[] {"ebk_loading_view"}
                , new int[] {2}
                , new int[] {R.layout.ebk_loading_view});
        sViewsWithIds = new SparseIntArray();
        // Uses the fully qualified base UI R here, because the R imported in this file belongs to
        // the components module, which provides the loading layout.
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.fragmentProductsOverviewContentVp, 3);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.fragmentProductsOverviewContentIndicator, 4);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.fragmentProductsOverviewErrorPanel, 5);
    }
    /**
     * Binding of the included loading view. All invalidation, pending checks, lifecycle and bind
     * passes are forwarded to it.
     */
    @NonNull
    private final EbkLoadingViewBinding mboundView2;

    public FragmentProductsOverviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 here must match the size given to IncludedLayouts above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentProductsOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (EbkDotView) bindings[4]
                , (ViewPager2) bindings[3]
                , (FrameLayout) bindings[5]
                , (FrameLayout) bindings[1]
        );
        // Only the root and the loading container held binding tags, so only they have their tags
        // cleared.
        this.fragmentProductsOverviewCl.setTag(null);
        this.fragmentProductsOverviewLoadingView.setTag(null);
        this.mboundView2 = (EbkLoadingViewBinding) bindings[2];
        // Registers the child with this binding as its parent before the first invalidateAll,
        // which forwards to it.
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Also invalidates the child, so both are redrawn on the next pass.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked outside this object's lock. It reports pending work even while this
        // binding's own flags are clear.
        if (mboundView2.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the child the same owner, so the child's bindings follow the same lifecycle as
        // this one.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the child binding has work to do, so the pass just clears this object's flag
            // and runs the child.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView2);
    }

    /**
     * Bit 0x1 is the only flag: it marks a full rebind set by invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
