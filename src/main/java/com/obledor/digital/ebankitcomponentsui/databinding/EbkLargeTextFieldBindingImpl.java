/*
 * Concrete binding for the large text field layout. The constructor collects eleven view slots
 * from the inflated tree, passes them to the superclass in field order and stores itself on the
 * root. With no variables or observable fields, binding is a dirty flag that invalidateAll sets
 * and executeBindings clears.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;

public class EbkLargeTextFieldBindingImpl extends EbkLargeTextFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers are array indexes for mapBindings. Slot 0 is the root, so ten ids plus
        // the root give the size of 11 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.boxLayout, 1);
        sViewsWithIds.put(R.id.labelLayout, 2);
        sViewsWithIds.put(R.id.label, 3);
        sViewsWithIds.put(R.id.counter, 4);
        sViewsWithIds.put(R.id.clearText, 5);
        sViewsWithIds.put(R.id.clearIcon, 6);
        sViewsWithIds.put(R.id.inputEditText, 7);
        sViewsWithIds.put(R.id.bottomMessage, 8);
        sViewsWithIds.put(R.id.bottomMessageIcon, 9);
        sViewsWithIds.put(R.id.bottomMessageText, 10);
    }

    /**
     * All bits set, so a bind counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public EbkLargeTextFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private EbkLargeTextFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root RelativeLayout, becomes ebkLargeTextFieldLayout. bottomMessage,
        // for example, comes from slot 8, which the table assigns to R.id.bottomMessage.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[0]
            , (EditText) bindings[7]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[2]
            );
        // Removes the layout tag that mapBindings matched, so setRootTag can put this binding in
        // its place.
        this.ebkLargeTextFieldLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so any id is accepted and ignored.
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
}
