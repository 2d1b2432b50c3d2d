/*
 * Concrete binding for the login-details name layout. It collects the root and the five views with
 * ids in one walk of the inflated tree, then hands them to the parent constructor. The layout has
 * no variables or observed fields. The dirty flags therefore only record whether a rebind pass is
 * pending, and each pass writes nothing to the views.
 */
package com.obledor.digital.ebankitonboardingui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitonboardingui.R;

public class FragmentOnboardingLoginDetailsNameBindingImpl extends FragmentOnboardingLoginDetailsNameBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, which has no
        // entry here. For example, loginDetailsNameMessage maps to 4, so bindings[4] becomes the
        // TextView field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loginDetailsNameTrackerLl, 1);
        sViewsWithIds.put(R.id.loginDetailsNameProgressTracker, 2);
        sViewsWithIds.put(R.id.loginDetailsNameIconAnimation, 3);
        sViewsWithIds.put(R.id.loginDetailsNameMessage, 4);
        sViewsWithIds.put(R.id.loginDetailsNameNameTf, 5);
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentOnboardingLoginDetailsNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingLoginDetailsNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. The root LinearLayout
        // in slot 0 comes first, and the tracker LinearLayout in slot 1 comes last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[5]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the root's layout tag, which is needed only to pick this binding for the layout.
        this.loginDetailsNameCl.setTag(null);
        // Ties this binding to the root view so that a later lookup from the view finds it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with bit 0, the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        // Schedules a rebind pass, which ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass has been requested but has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; the result is true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock makes hasPendingBindings report false
            // until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
