/*
 * Concrete binding for the radio button layout: its constructor finds five views, four by id and
 * the root LinearLayout at slot 0, and hands them to the parent. No variable is bound, so the
 * dirty flag only tracks whether the one rebind requested during setup has run.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;

public class EbkRadioButtonBindingImpl extends EbkRadioButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radioButton, 1);
        sViewsWithIds.put(R.id.descriptionTextViewFlipper, 2);
        sViewsWithIds.put(R.id.radioButtonVerticalDescription, 3);
        // These numbers are indexes into the bindings array, and the private constructor must read
        // each view from the same slot.
        sViewsWithIds.put(R.id.radioButtonRTLDescription, 4);
    }

    public EbkRadioButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 sizes the bindings array: the root at slot 0 and the four views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EbkRadioButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 goes to the RTL description and slot 3 to the vertical description; both are
        // TextViews, so mixing them up would not fail when cast.
        super(bindingComponent, root, 0
            , (ViewFlipper) bindings[2]
            , (LinearLayout) bindings[0]
            , (RadioButton) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.layoutToChangeOrientation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used; setting it makes hasPendingBindings report true until
                // executeBindings clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
