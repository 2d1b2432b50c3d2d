/*
 * Implements the swipe-item binding. The constructor resolves the ten views in a single
 * mapBindings pass. A two-bit dirty mask then drives when the panel's content description is
 * refreshed. setItemData sets bit 0x1 and invalidateAll sets bit 0x2, both under the object's lock
 * and each followed by a rebind request. executeBindings snapshots and clears the mask under the
 * same lock, then copies the current item's accessibility text onto the panel.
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

public class EbkGenericListSwipeItemBindingImpl extends EbkGenericListSwipeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // View ids map to slots 2 to 9. The root in slot 0 and the panel in slot 1 have no entry
        // here; their tags are cleared once mapping is done.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rightLabelStartGuideline, 2);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListItemStartIcon, 3);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListItemLabel, 4);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListItemText, 5);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListItemSecondText, 6);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListItemValue, 7);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListItemEndIconLl, 8);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListItemEndIcon, 9);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 0x1 marks a new item and 0x2 a full refresh. Initialising to -1 leaves all bits set until
     * invalidateAll narrows them to 0x2.
     */
    private long mDirtyFlags = -1L;

    public EbkGenericListSwipeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots span indices 0 to 9; 9 is the end icon, the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private EbkGenericListSwipeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered to match the abstract constructor, not the slots. Slot 9, the end
        // icon, comes first and slot 1, the panel, comes fourth.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
        );
        // The panel and root tags are cleared after both are found, and setRootTag then ties this
        // binding to the root.
        this.ebkSwipeDragNDropListItemPanel.setTag(null);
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
        // Only BR.itemData is handled. A non-matching object type throws ClassCastException at the
        // cast; any other id is refused with false and nothing is stored.
        if (BR.itemData == variableId) {
            setItemData((com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem itemData) {
        // Storing the item before setting its bit under the lock guarantees that a pass which
        // consumes the bit sees this item or a later one.
        this.mItemData = itemData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told about the change, and a rebind is then scheduled to
        // run executeBindings.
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
        // Reading and clearing in one locked step keeps a concurrent setItemData from being lost:
        // its bit stays set and it requests another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDataItemAccessibilityText = null;
        com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem itemData = mItemData;

        // Either bit triggers the read. For example, after invalidateAll the flags are 0x2, 0x2 &
        // 0x3 = 2, and the text is read even if the item did not change.
        if ((dirtyFlags & 0x3L) != 0) {
                // If the item is null the text remains null and the panel's content description is
                // cleared.
                if (itemData != null) {
                    // read itemData.itemAccessibilityText
                    itemDataItemAccessibilityText = itemData.getItemAccessibilityText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The write happens only when getBuildSdkInt() is 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.ebkSwipeDragNDropListItemPanel.setContentDescription(itemDataItemAccessibilityText);
            }
        }
    }
}
