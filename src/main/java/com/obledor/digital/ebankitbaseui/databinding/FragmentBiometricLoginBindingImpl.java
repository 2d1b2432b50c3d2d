/*
 * Creates the biometric login binding from an inflated tree. One mapBindings pass fills eight
 * slots, with the root scroll view at 0 and the seven id-bearing views at 1 to 7, and the
 * constructor casts them and hands them to the parent. With nothing to bind, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags under this object's
 * lock.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public class FragmentBiometricLoginBindingImpl extends FragmentBiometricLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These numbers are slot indexes, not positions on screen. The constructor reads slot 7
        // first because the parent's parameters are in alphabetical order.
        sViewsWithIds.put(R.id.biometricLoginUserProfilePicture, 1);
        sViewsWithIds.put(R.id.biometricLoginWelcomeMessage, 2);
        sViewsWithIds.put(R.id.biometricLoginSectionCL, 3);
        sViewsWithIds.put(R.id.biometricLoginSectionIcon, 4);
        sViewsWithIds.put(R.id.biometricLoginSectionTitle, 5);
        sViewsWithIds.put(R.id.biometricLoginSectionMessage, 6);
        sViewsWithIds.put(R.id.biometricLoginLoginWithPasswordButton, 7);
    }

    public FragmentBiometricLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBiometricLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root view is both the public biometricLoginScrollView field and the view that
        // setRootTag tags.
        this.biometricLoginScrollView.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings stays true until the first
        // executeBindings.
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
        // Returns true for every id, including ids this layout does not declare.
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
            // Clears every bit, since there are no expressions for the flags to select.
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
