/*
 * Fills the group-row layout from an EbkGroupListGroup. The section title goes into two TextViews
 * and the section description into two more, and the header description is hidden when the
 * description is null. The public constructor resolves views by id into a ten-slot array, passes
 * them to the abstract parent and calls invalidateAll so the first frame is bound. setItemData and
 * setVariable set bits in mDirtyFlags and request a rebind. executeBindings later swaps that mask
 * to zero under the binding's lock and rewrites the views from whatever mItemData then holds.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.BR;
import com.obledor.digital.ebankitcomponentsui.R;

public class EbkGroupListItemBindingImpl extends EbkGroupListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. Slots 0–4 are the data-bound views: the panel,
     * the title, the description and two text views without ids. Slots 5–9 are views that have an
     * id but no bound data.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ebkGroupListItemHeader, 5);
        sViewsWithIds.put(R.id.ebkGroupListItemHeaderPanel, 6);
        sViewsWithIds.put(R.id.ebkGroupListItemHeaderDummyPanel, 7);
        sViewsWithIds.put(R.id.ebkGroupListItemHeaderExpandIcon, 8);
        sViewsWithIds.put(R.id.ebkExpandableLayoutRv, 9);
    }
    // views
    @NonNull
    private final TextView mboundView3;
    /**
     * mboundView3 and this field are text views without an id, held from slots 3 and 4.
     * executeBindings writes the title into the first and the description into the second.
     */
    @NonNull
    private final TextView mboundView4;

    /**
     * The size 10 gives one slot for each index from 0 to 9. It must stay above the largest index
     * used in sViewsWithIds and in the constructor.
     */
    public EbkGroupListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EbkGroupListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView) bindings[0]
            );
        // These tags only carried each view's binding slot while mapBindings ran. They are cleared
        // once the views have been resolved.
        this.ebkGroupListItemHeaderDescription.setTag(null);
        this.ebkGroupListItemHeaderTitle.setTag(null);
        this.ebkGroupListItemPanel.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view finds it again.
        setRootTag(root);
        // Forces a complete first bind, even though no item has been set yet.
        invalidateAll();
    }

    /**
     * Sets only bit 0x2. executeBindings tests the mask 0x3, so this rewrites every view; with
     * mItemData still null it empties the texts and hides the header description.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. This layout has no included child bindings that
     * would also need checking.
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
     * Only BR.itemData is accepted; any other id returns false, so the caller can tell that the
     * layout has no such variable. A non-null value of another type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.itemData == variableId) {
            setItemData((com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before bit 0x1 is set under the lock, so the pass that clears that bit
     * reads the new group.
     */
    @Override
    public void setItemData(@Nullable com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListGroup ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of itemData on this binding are notified first. requestRebind then schedules
        // executeBindings instead of running it immediately.
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    /**
     * Returns false because no field inside the group is observed (local field count 0). A change
     * to the group object therefore shows only after setItemData is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the mask in one locked step means a setItemData that arrives during
        // this pass sets a fresh bit and schedules another pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemDataDynamicSectionDescriptionVisibility = 0;
        com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListGroup itemData = mItemData;
        java.lang.String itemDataTitle = null;
        java.lang.String itemDataDynamicSectionDescription = null;
        boolean itemDataDynamicSectionDescriptionJavaLangObjectNull = false;

        // 0x3 covers both the item bit and the invalidate bit. Either one rebinds every view,
        // because the layout depends on a single variable.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both the title and the description null.
                if (itemData != null) {
                    // read itemData.sectionTitle
                    itemDataTitle = itemData.getSectionTitle();
                    // read itemData.sectionDescription
                    itemDataDynamicSectionDescription = itemData.getSectionDescription();
                }


                // read (itemData.sectionDescription) != null
                itemDataDynamicSectionDescriptionJavaLangObjectNull = (itemDataDynamicSectionDescription) != (null);
            // Bits 0x4 and 0x8 are set only on the local copy. They record which branch of the
            // visibility expression applies, matching the flag mapping below.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDataDynamicSectionDescriptionJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (itemData.sectionDescription) != null ? View.VISIBLE : View.GONE
                itemDataDynamicSectionDescriptionVisibility = ((itemDataDynamicSectionDescriptionJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a group with a title and a null description shows the title in both title
        // views, empties both description views and sets the header description to GONE. If the
        // description is set, that view becomes VISIBLE instead.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ebkGroupListItemHeaderDescription, itemDataDynamicSectionDescription);
            this.ebkGroupListItemHeaderDescription.setVisibility(itemDataDynamicSectionDescriptionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ebkGroupListItemHeaderTitle, itemDataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemDataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemDataDynamicSectionDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
        flag 2 (0x4L): itemData.sectionDescription != null ? View.VISIBLE : View.GONE
        flag 3 (0x8L): itemData.sectionDescription != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
