/*
 * Maps the six id-bearing views of the autodeposits list item into the typed fields of its parent,
 * and otherwise only tracks whether a binding pass is pending. The public constructor has
 * mapBindings fill a seven-slot array from sViewsWithIds. The private constructor casts slots 1 to
 * 6 in order and passes them up. invalidateAll, hasPendingBindings and executeBindings share the
 * single dirty bit in mDirtyFlags.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.BR;
import com.obledor.digital.marketplaceetransfersui.R;

/**
 * Holds the views of etransfers_adapter_autodeposits_list_item; the variables only mark the binding dirty, no view is written by binding.
 */
public class EtransfersAdapterAutodepositsListItemBindingImpl extends EtransfersAdapterAutodepositsListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.autodepositAccountName, 1);
        sViewsWithIds.put(R.id.autodepositAccountNumber, 2);
        sViewsWithIds.put(R.id.autodepositEmailPhone, 3);
        sViewsWithIds.put(R.id.operationInfoLl, 4);
        sViewsWithIds.put(R.id.operationsItemPanel, 5);
        sViewsWithIds.put(R.id.statusLabel, 6);
    }

    public EtransfersAdapterAutodepositsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root in slot 0 plus slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private EtransfersAdapterAutodepositsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matches the parent's parameter order, 1 to 6; the 0 says no observable fields
        // are watched, and a cast fails with ClassCastException if a view changes type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // The root, its tag cleared on the line above, now carries this binding, so a later lookup
        // from the view returns this object.
        setRootTag(root);
        // Leaves one pass pending until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now.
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
        // Every id is refused, so a caller that checks the result learns that this binding takes
        // no variable by that id, and the value is dropped.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the pass does.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
