/*
 * Copies an EbkGroupListItem's label, note and button text into the section-item layout, writing
 * each value into two TextViews: one in the item panel and one in the dummy panel. The constructor
 * maps a twelve-slot view array, hands the views to the abstract parent and invalidates everything
 * so the first pass runs. setItemData and setVariable set a bit in mDirtyFlags and request a
 * rebind. executeBindings takes and clears that mask under the binding's lock, then writes all six
 * texts whenever bit 0x1 or 0x2 is set. No field inside the item is observed.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.BR;
import com.obledor.digital.ebankitcomponentsui.R;

public class EbkGroupListSectionItemBindingImpl extends EbkGroupListSectionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 7–11 hold views that have an id but no bound data. Slots 0–6 are the outer
     * LinearLayoutCompat and the six data-bound text views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ebkGroupListSectionHeaderItemTitle, 7);
        sViewsWithIds.put(R.id.ebkGroupListSectionItem, 8);
        sViewsWithIds.put(R.id.ebkGroupListSectionItemPanel, 9);
        sViewsWithIds.put(R.id.ebkGroupListSectionItemDummyPanel, 10);
        sViewsWithIds.put(R.id.ebkGroupListSectionItemToggleView, 11);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    /**
     * The size 12 gives one slot for each index from 0 to 11. It must stay above every index used
     * in sViewsWithIds and in the constructor.
     */
    public EbkGroupListSectionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private EbkGroupListSectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView) bindings[11]
            );
        // These tags only told mapBindings which slot each view fills. They are cleared now that
        // the views are resolved.
        this.ebkGroupListSectionItemDummyNote.setTag(null);
        this.ebkGroupListSectionItemDummyNoteButton.setTag(null);
        this.ebkGroupListSectionItemDummyTitle.setTag(null);
        this.ebkGroupListSectionItemNote.setTag(null);
        this.ebkGroupListSectionItemNoteButton.setTag(null);
        this.ebkGroupListSectionItemTitle.setTag(null);
        // Slot 0 is the outer LinearLayoutCompat. It is held only so its binding tag can be
        // cleared.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first full bind before any item is set.
        invalidateAll();
    }

    /**
     * Sets only bit 0x2. Because executeBindings tests the mask 0x3, all six texts are rewritten,
     * and they are emptied if no item has been set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit remains. There are no child bindings to consult.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.itemData is accepted; other ids return false. A non-null value that is not an
     * EbkGroupListItem fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.itemData == variableId) {
            setItemData((com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListItem ItemData) {
        // The field is written before bit 0x1 is set under the lock, so the next executeBindings
        // reads the new item.
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of itemData on this binding. requestRebind then schedules the pass
        // instead of running it immediately.
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    /**
     * Returns false because no field inside the item is observed. Editing the item in place shows
     * nothing new until setItemData is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the mask under one lock keeps a setItemData made during this pass:
        // it sets a new bit and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListItem itemData = mItemData;
        java.lang.String itemDataButton = null;
        java.lang.String itemDataLabel = null;
        java.lang.String itemDataNote = null;

        // Example: an item with label "A", a null note and button "B" sets "A" in both title
        // views, empties both note views and puts "B" in both button views.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all three strings null, so every text is emptied.
                if (itemData != null) {
                    // read itemData.button
                    itemDataButton = itemData.getButton();
                    // read itemData.label
                    itemDataLabel = itemData.getLabel();
                    // read itemData.note
                    itemDataNote = itemData.getNote();
                }
        }
        // The same 0x3 test guards the writes, so the panel and the dummy panel always receive
        // identical values.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ebkGroupListSectionItemDummyNote, itemDataNote);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ebkGroupListSectionItemDummyNoteButton, itemDataButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ebkGroupListSectionItemDummyTitle, itemDataLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ebkGroupListSectionItemNote, itemDataNote);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ebkGroupListSectionItemNoteButton, itemDataButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ebkGroupListSectionItemTitle, itemDataLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}
