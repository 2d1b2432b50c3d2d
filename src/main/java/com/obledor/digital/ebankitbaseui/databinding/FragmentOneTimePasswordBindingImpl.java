/*
 * Binds the one-time-password layout with no variables or expressions: it locates the five views
 * and does nothing else on a rebind. mapBindings finds the views once, the root through its layout
 * tag at slot 0 and the rest by id at slots 1 to 4. invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear mDirtyFlags.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioButtonGroup;

public class FragmentOneTimePasswordBindingImpl extends FragmentOneTimePasswordBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices start at 1 because slot 0 holds the tagged root.
        sViewsWithIds.put(R.id.otpTitle, 1);
        sViewsWithIds.put(R.id.otpSubTitle, 2);
        sViewsWithIds.put(R.id.otpSelector, 3);
        sViewsWithIds.put(R.id.saveButton, 4);
    }


    public FragmentOneTimePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentOneTimePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: root, selector, subtitle, title, button.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (EbkRadioButtonGroup) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (EbkButton) bindings[4]
                );
        // Clears the layout tag that mapBindings used to find the root.
        this.otpCl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to write to the views; clearing the flags ends the pending state
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
