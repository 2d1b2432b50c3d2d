/*
 * Binds the change-password input form layout. The public constructor has mapBindings collect six
 * views from root into an array: slot 0 is the root and slots 1 to 5 are the ids listed in
 * sViewsWithIds. It then hands them to the parent constructor. No variable or observable field is
 * bound, so the only state is mDirtyFlags. invalidateAll sets it to 1, executeBindings clears it
 * to 0, and hasPendingBindings reports whether it is non-zero.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitbaseui.R;

public class FragmentChangePasswordInputFormBindingImpl extends FragmentChangePasswordInputFormBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. The 6 passed to mapBindings is one
        // more than the highest slot here, which leaves slot 0 for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.changePasswordInputFormInfoMessage, 1);
        sViewsWithIds.put(R.id.changePasswordInputFormOldPasswordEtf, 2);
        sViewsWithIds.put(R.id.changePasswordInputFormNewPasswordEtf, 3);
        sViewsWithIds.put(R.id.changePasswordInputFormNewPasswordErv, 4);
        sViewsWithIds.put(R.id.changePasswordInputFormConfirmPasswordEtf, 5);
    }

    public FragmentChangePasswordInputFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentChangePasswordInputFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, the
        // confirm-password field from slot 5 comes first and the root LinearLayout from slot 0
        // comes third. The 0 is the count of observable local fields, which matches the empty
        // onFieldChange.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkRegexValidationView.EbkRegexValidationView) bindings[4]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[3]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[2]
            );
        this.changePasswordInputFormLl.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings returns true until
        // executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only while holding the lock on this, so this write and
        // the clear in executeBindings cannot interleave.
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
        switch (localFieldId) {
            default: 
                return false;
            }
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a rebind only clears the flag that invalidateAll set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
