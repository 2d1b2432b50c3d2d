/*
 * Concrete binding for the list item layout. It casts the inflated views into the parent's fields
 * and, on each binding pass, copies the item model's text, second text, label, value and content
 * description into the views. A 64-bit dirty mask ties the calls together: setItemData sets bit
 * 0x1 and invalidateAll sets bit 0x2, and each requests a rebind. executeBindings then takes and
 * clears the mask under the object's lock, and it updates the views only when one of those two
 * bits is set. Each of the five nullable item fields decides its view's visibility, so a null
 * value hides that view with GONE.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitcomponentsui.BR;
import com.obledor.digital.ebankitcomponentsui.R;

public class EbkSwipeDragdropListItemBindingImpl extends EbkSwipeDragdropListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids 7 to 10 are views with no binding expressions, so they are found by id. Slots 1 to 6
        // come from the layout's binding tags and slot 0 is the root, which makes the eleven slots
        // requested below.
        sViewsWithIds.put(R.id.rightLabelStartGuideline, 7);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListItemStartIcon, 8);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListItemEndIconLl, 9);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListItemEndIcon, 10);
    }
    /**
     * The root ConstraintLayout from slot 0, kept private rather than exposed as a public field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EbkSwipeDragdropListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root, six bound views and four views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent constructor's parameter order; for example, slot 10 becomes the
     * end icon LinearLayout and slot 7 the guideline, matching the id table.
     */
    private EbkSwipeDragdropListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            );
        // Clears the binding tags that were used to find these views during mapping.
        this.ebkSwipeDragNDropListItemLabel.setTag(null);
        this.ebkSwipeDragNDropListItemPanel.setTag(null);
        this.ebkSwipeDragNDropListItemSecondText.setTag(null);
        this.ebkSwipeDragNDropListItemSecondTextSpannable.setTag(null);
        this.ebkSwipeDragNDropListItemText.setTag(null);
        this.ebkSwipeDragNDropListItemValue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a full redraw pending, even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces every view to be recomputed even if the item did not change; this
                // assignment replaces the whole mask rather than ORing into it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones starting value.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.itemData is accepted. A value of another type fails the cast with
        // ClassCastException, and any other id returns false with nothing changed.
        if (BR.itemData == variableId) {
            setItemData((com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.model.EbkSwipeDragNDropListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.model.EbkSwipeDragNDropListItem ItemData) {
        // The field is written before the flag, so the next executeBindings, which reads mItemData
        // after clearing the flags, sees the new item. notifyPropertyChanged then informs
        // listeners of the itemData property.
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a setItemData that arrives during the
        // pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every view in this pass comes from the same item.
        com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.model.EbkSwipeDragNDropListItem itemData = mItemData;
        int itemDataSecondTextVisibleRemoveTextVISIBLEGONE = 0;
        java.lang.String itemDataText = null;
        java.lang.String itemDataSecondText = null;
        java.lang.String itemDataValue = null;
        int itemDataValueVisibleRemoveTextVISIBLEGONE = 0;
        int itemDataSecondTextSpannableVisibleRemoveTextVISIBLEGONE = 0;
        int itemDataLabelVisibleRemoveTextVISIBLEGONE = 0;
        int itemDataTextVisibleRemoveTextVISIBLEGONE = 0;
        boolean itemDataSecondTextEqualsNull = false;
        android.text.SpannableString itemDataSecondTextSpannable = null;
        boolean itemDataSecondTextSpannableEqualsNull = false;
        java.lang.String itemDataLabel = null;
        boolean itemDataLabelEqualsNull = false;
        boolean itemDataTextEqualsNull = false;
        java.lang.String itemDataItemContentDescription = null;
        boolean itemDataValueEqualsNull = false;

        // Mask 0x3 covers both the item bit and the full-rebind bit, so either one recomputes
        // every view.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every string stays null, so all five views end up GONE and the
                // panel's content description is cleared.
                if (itemData != null) {
                    // read itemData.text
                    itemDataText = itemData.getText();
                    // read itemData.secondTextSpannable
                    itemDataSecondTextSpannable = itemData.getSecondTextSpannable();
                    // read itemData.secondText
                    itemDataSecondText = itemData.getSecondText();
                    // read itemData.itemContentDescription
                    itemDataItemContentDescription = itemData.getItemContentDescription();
                    // read itemData.label
                    itemDataLabel = itemData.getLabel();
                    // read itemData.value
                    itemDataValue = itemData.getValue();
                }


                // read itemData.text == null
                itemDataTextEqualsNull = (itemDataText) == (null);
                // read itemData.secondTextSpannable == null
                itemDataSecondTextSpannableEqualsNull = (itemDataSecondTextSpannable) == (null);
                // read itemData.secondText == null
                itemDataSecondTextEqualsNull = (itemDataSecondText) == (null);
                // read itemData.label == null
                itemDataLabelEqualsNull = (itemDataLabel) == (null);
                // read itemData.value == null
                itemDataValueEqualsNull = (itemDataValue) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDataTextEqualsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDataSecondTextSpannableEqualsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDataSecondTextEqualsNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDataLabelEqualsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDataValueEqualsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read itemData.text == null ? View.GONE : View.VISIBLE
                itemDataTextVisibleRemoveTextVISIBLEGONE = ((itemDataTextEqualsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read itemData.secondTextSpannable == null ? View.GONE : View.VISIBLE
                itemDataSecondTextSpannableVisibleRemoveTextVISIBLEGONE = ((itemDataSecondTextSpannableEqualsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read itemData.secondText == null ? View.GONE : View.VISIBLE
                itemDataSecondTextVisibleRemoveTextVISIBLEGONE = ((itemDataSecondTextEqualsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read itemData.label == null ? View.GONE : View.VISIBLE
                itemDataLabelVisibleRemoveTextVISIBLEGONE = ((itemDataLabelEqualsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read itemData.value == null ? View.GONE : View.VISIBLE
                itemDataValueVisibleRemoveTextVISIBLEGONE = ((itemDataValueEqualsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Worked case: a label of "Fee" and a null value give the label view the text "Fee" shown
        // as VISIBLE, and give the value view null text hidden as GONE; the other fields follow
        // the same rule.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ebkSwipeDragNDropListItemLabel, itemDataLabel);
            this.ebkSwipeDragNDropListItemLabel.setVisibility(itemDataLabelVisibleRemoveTextVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ebkSwipeDragNDropListItemSecondText, itemDataSecondText);
            this.ebkSwipeDragNDropListItemSecondText.setVisibility(itemDataSecondTextVisibleRemoveTextVISIBLEGONE);
            // The spannable view gets only its visibility here, set by whether
            // getSecondTextSpannable returned null.
            this.ebkSwipeDragNDropListItemSecondTextSpannable.setVisibility(itemDataSecondTextSpannableVisibleRemoveTextVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ebkSwipeDragNDropListItemText, itemDataText);
            this.ebkSwipeDragNDropListItemText.setVisibility(itemDataTextVisibleRemoveTextVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ebkSwipeDragNDropListItemValue, itemDataValue);
            this.ebkSwipeDragNDropListItemValue.setVisibility(itemDataValueVisibleRemoveTextVISIBLEGONE);
            // The content description is applied only when the reported build SDK level is 4 or
            // higher.
            if (getBuildSdkInt() >= 4) {
                this.ebkSwipeDragNDropListItemPanel.setContentDescription(itemDataItemContentDescription);
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind from
        // here.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
