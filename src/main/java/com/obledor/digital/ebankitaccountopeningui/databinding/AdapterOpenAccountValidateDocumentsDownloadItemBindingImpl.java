/*
 * Implements the download-row binding. It maps the row's four views into a slot array, hands them
 * to the base class and keeps a bit set of pending changes. Setting the item or invalidating sets
 * a bit and schedules a rebind. executeBindings later takes and clears those bits under the object
 * lock, then copies the item's label and info message into the text and the content description of
 * the two text views. A null item clears both texts.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitaccountopeningui.BR;
import com.obledor.digital.ebankitaccountopeningui.R;

public class AdapterOpenAccountValidateDocumentsDownloadItemBindingImpl extends AdapterOpenAccountValidateDocumentsDownloadItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id; the image takes slot 3, after the root in
     * slot 0 and the bound label and info views in slots 1 and 2, which are found through their
     * layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.downloadDocumentItemIv, 3);
    }

    public AdapterOpenAccountValidateDocumentsDownloadItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the slot array, one entry per view this binding refers to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdapterOpenAccountValidateDocumentsDownloadItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags used to locate the bound views, so the app sees these views without
        // them.
        this.downloadDocumentItemInfoTv.setTag(null);
        this.downloadDocumentItemLabelTv.setTag(null);
        this.downloadDocumentItemLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass fills the views even before an item is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; the 0x2 bit alone already makes the 0x3 checks in
                // executeBindings recompute every value.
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
        // Only the itemData id is accepted; any other id returns false and leaves the value
        // unused, and a value of the wrong type fails the cast with ClassCastException.
        if (BR.itemData == variableId) {
            setItemData((com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.validateIdentity.OpenAccountValidateIdentityViewModel.DocumentItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.validateIdentity.OpenAccountValidateIdentityViewModel.DocumentItemData ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // The lock guards the flags against a binding pass reading and clearing them on
            // another thread.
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
            // Taking and clearing the flags in one locked step means a change made during the pass
            // sets a new bit and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // itemData
        com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.validateIdentity.OpenAccountValidateIdentityViewModel.DocumentItemData itemData = mItemData;
        // itemData != null
        boolean itemDataJavaLangObjectNull = false;
        // itemData.getDocumentInfoMessage()
        java.lang.String itemDataGetDocumentInfoMessage = null;
        // itemData.getDocumentLabel()
        java.lang.String itemDataGetDocumentLabel = null;

        // 0x3 covers an item change (0x1) and invalidateAll (0x2); for example, setItemData right
        // after construction leaves 0x3 and both strings are read again.
        if ((dirtyFlags & 0x3L) != 0) {
            itemDataJavaLangObjectNull = (itemData) != (null);
            if (itemDataJavaLangObjectNull) {
                itemDataGetDocumentInfoMessage = itemData.getDocumentInfoMessage();
                itemDataGetDocumentLabel = itemData.getDocumentLabel();
            }
        }
        // Content descriptions mirror the visible text, so accessibility services read the same
        // label and message.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 4
            if(getBuildSdkInt() >= 4) {

                this.downloadDocumentItemInfoTv.setContentDescription(itemDataGetDocumentInfoMessage);
                this.downloadDocumentItemLabelTv.setContentDescription(itemDataGetDocumentLabel);
            }
            // Null strings from a null item are passed on as they are, which leaves these text
            // views empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downloadDocumentItemInfoTv, itemDataGetDocumentInfoMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downloadDocumentItemLabelTv, itemDataGetDocumentLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
