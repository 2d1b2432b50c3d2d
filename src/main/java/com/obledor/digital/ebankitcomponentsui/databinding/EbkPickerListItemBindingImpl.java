/*
 * Fills a picker list row from an EbkPickerViewItem. setItemData stores the item, marks bit 0x1
 * and requests a rebind. executeBindings then copies the item's label1, label2, label3 and
 * rightLabel into the four text views, and its itemContentDescription into the panel's content
 * description. Bit 0x2, set by invalidateAll, forces the same update on the first pass. A null
 * item clears all four texts and the description.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.BR;
import com.obledor.digital.ebankitcomponentsui.R;

public class EbkPickerListItemBindingImpl extends EbkPickerListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 6 to 8 hold the section header title, the guideline and the start icon. They are found
     * by ID, and this class never changes them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ebkPickerListItemSectionHeaderTitle, 6);
        sViewsWithIds.put(R.id.rightLabelStartGuideline, 7);
        sViewsWithIds.put(R.id.ebkPickerListItemIconStart, 8);
    }
    /**
     * The root LinearLayoutCompat from slot 0, kept here so its tag can be reset after mapping.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public EbkPickerListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 9 slots (0 to 8).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Argument order follows the superclass parameters, not slot order. The mapping is icon 8,
     * label1 3, label2 2, label3 4, panel 1, right label 5, header 6 and guideline 7.
     */
    private EbkPickerListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            );
        this.ebkPickerListItemLabel1.setTag(null);
        this.ebkPickerListItemLabel2.setTag(null);
        this.ebkPickerListItemLabel3.setTag(null);
        this.ebkPickerListItemPanel.setTag(null);
        this.ebkPickerListItemRightLabel.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initializer value with 0x2, so the first pass fills every bound
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.itemData == variableId) {
            setItemData((com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDataLabel2 = null;
        java.lang.String itemDataLabel3 = null;
        java.lang.String itemDataItemContentDescription = null;
        java.lang.String itemDataRightLabel = null;
        com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem itemData = mItemData;
        java.lang.String itemDataLabel1 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every string stays null, so all four texts and the panel
                // description are cleared.
                if (itemData != null) {
                    // read itemData.label2
                    itemDataLabel2 = itemData.getLabel2();
                    // read itemData.label3
                    itemDataLabel3 = itemData.getLabel3();
                    // read itemData.itemContentDescription
                    itemDataItemContentDescription = itemData.getItemContentDescription();
                    // read itemData.rightLabel
                    itemDataRightLabel = itemData.getRightLabel();
                    // read itemData.label1
                    itemDataLabel1 = itemData.getLabel1();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ebkPickerListItemLabel1, itemDataLabel1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ebkPickerListItemLabel2, itemDataLabel2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ebkPickerListItemLabel3, itemDataLabel3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ebkPickerListItemRightLabel, itemDataRightLabel);
            // Text is set on every SDK level, but the content description is set only when the
            // build SDK level is 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.ebkPickerListItemPanel.setContentDescription(itemDataItemContentDescription);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
    flag mapping end*/
}
