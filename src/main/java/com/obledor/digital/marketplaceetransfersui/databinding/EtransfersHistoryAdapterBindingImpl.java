/*
 * Wires the history adapter layout's seven id-bearing views into the parent's typed fields, and
 * keeps one dirty bit for pending binding passes. mapBindings fills an eight-slot array from
 * sViewsWithIds once per constructed binding. The private constructor passes slots 1 to 7 up in
 * the parent's order and tags the root. From then on, invalidateAll sets the bit and requestRebind
 * schedules executeBindings, which clears it.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.BR;
import com.obledor.digital.marketplaceetransfersui.R;

/**
 * Holds the views of etransfers_history_adapter; the variables only mark the binding dirty, no view is written by binding.
 */
public class EtransfersHistoryAdapterBindingImpl extends EtransfersHistoryAdapterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.historyItemHeader, 1);
        sViewsWithIds.put(R.id.operationDate, 2);
        sViewsWithIds.put(R.id.operationIcon, 3);
        sViewsWithIds.put(R.id.operationName, 4);
        sViewsWithIds.put(R.id.operationsItemPanel, 5);
        sViewsWithIds.put(R.id.operationStatus, 6);
        sViewsWithIds.put(R.id.operationValue, 7);
    }

    public EtransfersHistoryAdapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root slot plus the seven ids; it must stay one above the largest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EtransfersHistoryAdapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go up in parent-constructor order, 1 to 7; a view whose type differs from its
        // cast fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        // After the root's own tag is cleared, it stores this binding so the view can lead back to
        // it.
        setRootTag(root);
        // One pass stays pending until executeBindings first runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Refuses every id, so the value passed in is dropped.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this always declines to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flag, and hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; invalidateAll in the constructor sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
