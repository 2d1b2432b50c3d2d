/*
 * Implements the state-item binding. The constructor finds all eleven views in one pass over the
 * inflated layout. After that, a two-bit dirty mask decides when the panel's content description
 * must be refreshed from the item. setItemData and invalidateAll set bits under the object's lock
 * and request a rebind. executeBindings later takes and clears the mask under the same lock, reads
 * getItemAccessibilityText from the current item and writes it to the panel.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.BR;
import com.obledor.digital.ebankitcomponentsui.R;

public class EbkGenericListStateItemBindingImpl extends EbkGenericListStateItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 2 to 10. Slot 0, the root, and slot 1, the panel, have no entry
        // here; their tags are cleared after mapping in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rightLabelStartGuideline, 2);
        sViewsWithIds.put(R.id.ebkStateDragNDropListItemStartIcon, 3);
        sViewsWithIds.put(R.id.ebkStateDragNDropListItemTag, 4);
        sViewsWithIds.put(R.id.ebkStateDragNDropListItemLabel, 5);
        sViewsWithIds.put(R.id.ebkStateDragNDropListItemText, 6);
        sViewsWithIds.put(R.id.ebkStateDragNDropListItemSecondText, 7);
        sViewsWithIds.put(R.id.ebkStateDragNDropListItemValue, 8);
        sViewsWithIds.put(R.id.ebkStateDragNDropListItemEndIconLl, 9);
        sViewsWithIds.put(R.id.ebkStateDragNDropListItemEndIcon, 10);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0x1 means the item changed and bit 0x2 means a full refresh. The initial -1 keeps every
     * bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public EbkGenericListStateItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indices 0 to 10; 10 is the end icon, the largest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private EbkGenericListStateItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the abstract constructor's parameter order, not slot order. For
        // example, slot 10, the end icon, goes first and slot 1, the panel, goes fourth, so a
        // change to sViewsWithIds must be mirrored in these indices.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
        );
        // The panel and root tags are cleared once both views are found; setRootTag then attaches
        // this binding to the root.
        this.ebkStateDragNDropListItemPanel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.itemData is accepted. A value that is not an EbkBaseSwipeDragNDropListItem makes
        // the cast throw ClassCastException, and any other id returns false with nothing stored.
        if (BR.itemData == variableId) {
            setItemData((com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem itemData) {
        // The item is stored before its bit is set under the lock. A pass that takes the bit
        // therefore reads this item or a newer one.
        this.mItemData = itemData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered on this binding hear about the new item first; only then is
        // executeBindings scheduled.
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a setItemData arriving later sets
        // its bit again and requests another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDataItemAccessibilityText = null;
        com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem itemData = mItemData;

        // The 0x3 mask covers both bits, so the text is read after a new item or a full refresh.
        // For example, flags of 0x1 give 0x1 & 0x3 = 1 and the text is read, while flags of 0 skip
        // both blocks.
        if ((dirtyFlags & 0x3L) != 0) {
                // For a null item the text stays null, so the panel's content description is
                // cleared.
                if (itemData != null) {
                    // read itemData.itemAccessibilityText
                    itemDataItemAccessibilityText = itemData.getItemAccessibilityText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The panel is written only when getBuildSdkInt() reports 4 or above.
            if (getBuildSdkInt() >= 4) {
                this.ebkStateDragNDropListItemPanel.setContentDescription(itemDataItemAccessibilityText);
            }
        }
    }
}
