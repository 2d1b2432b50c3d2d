/*
 * Binds the item-with-icon-and-options layout to its view fields. The constructor fills ten view
 * slots from the inflated tree, hands them to the superclass and stores this binding on the root.
 * The layout has no variables or observable fields, so binding is only a dirty flag: invalidateAll
 * sets it and executeBindings clears it, with no view updates in between.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;

public class EbkItemWithIconAndBottomSheetOptionsViewBindingImpl extends EbkItemWithIconAndBottomSheetOptionsViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 belongs to the
        // root, so the ids start at 1, and the array size of 10 covers slots 0 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ebkItemWithIconAndBottomSheetOptionsUserIconCl, 1);
        sViewsWithIds.put(R.id.ebkItemWithIconAndBottomSheetOptionsUserIcon, 2);
        sViewsWithIds.put(R.id.ebkItemWithIconAndBottomSheetOptionsInfo, 3);
        sViewsWithIds.put(R.id.ebkItemWithIconAndBottomSheetOptionsFirstLabel, 4);
        sViewsWithIds.put(R.id.ebkItemWithIconAndBottomSheetOptionsSecondLabel, 5);
        sViewsWithIds.put(R.id.ebkItemWithIconAndBottomSheetOptionsThirdLabel, 6);
        sViewsWithIds.put(R.id.ebkItemWithIconAndBottomSheetOptionsFourthLabel, 7);
        sViewsWithIds.put(R.id.ebkItemWithIconAndBottomSheetOptionsClickArea, 8);
        sViewsWithIds.put(R.id.ebkItemWithIconAndBottomSheetOptionsMoreOptionsIcon, 9);
    }

    /**
     * Starts at -1, all bits set, so a bind is pending from the start. invalidateAll narrows it to
     * the single bit 0x1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public EbkItemWithIconAndBottomSheetOptionsViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and puts the tagged root in slot 0 and each
        // id-matched view in its slot from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EbkItemWithIconAndBottomSheetOptionsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: slot 8, the click area,
        // comes first and slot 0, the root container, second. Any change to the id table means
        // checking both lists.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[1]
            );
        // Clears the root's tag that mapBindings used to recognise it, before setRootTag stores
        // this binding there.
        this.ebkItemWithIconAndBottomSheetOptionsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read and
        // write under the same monitor.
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
        // The layout declares no variables, so every id is reported as handled and nothing is
        // stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable field can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
