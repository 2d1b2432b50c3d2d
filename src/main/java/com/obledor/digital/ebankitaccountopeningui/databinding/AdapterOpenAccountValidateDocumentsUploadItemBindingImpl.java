/*
 * Implements the upload-row binding. It maps the row's seven views into a slot array, passes them
 * to the base class and keeps a bit set of pending changes. setItemData and invalidateAll set bits
 * and schedule a rebind. executeBindings then takes and clears those bits under the object lock
 * and reads the item's label, info message and file name. It writes them into text and content
 * descriptions, and shows the file-name container only when a file name is present. A null item
 * clears every text and hides that container.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitaccountopeningui.BR;
import com.obledor.digital.ebankitaccountopeningui.R;

public class AdapterOpenAccountValidateDocumentsUploadItemBindingImpl extends AdapterOpenAccountValidateDocumentsUploadItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two icons have no binding expression and are found by id, taking slots 5 and 6 after the
     * root (0) and the four tagged bound views (1 to 4).
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.uploadDocumentItemIv, 5);
        sViewsWithIds.put(R.id.uploadDocumentNameIv, 6);
    }

    public AdapterOpenAccountValidateDocumentsUploadItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the slot array, one entry per view the binding refers to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AdapterOpenAccountValidateDocumentsUploadItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags used to locate the bound views, so the app sees these views without
        // them.
        this.uploadDocumentItemInfoTv.setTag(null);
        this.uploadDocumentItemLabelTv.setTag(null);
        this.uploadDocumentItemLayout.setTag(null);
        this.uploadDocumentNameLayout.setTag(null);
        this.uploadDocumentNameTv.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets texts and hides the file-name line even
        // if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; the 0x2 bit alone makes every 0x3 check in
                // executeBindings pass.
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
        // Only the itemData id is accepted; other ids return false and ignore the value, and a
        // value of the wrong type fails the cast with ClassCastException.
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
            // sets a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // itemData
        com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.validateIdentity.OpenAccountValidateIdentityViewModel.DocumentItemData itemData = mItemData;
        // itemData != null
        boolean itemDataJavaLangObjectNull = false;
        // itemData.getDocumentFileName()
        java.lang.String itemDataGetDocumentFileName = null;
        // itemData.getDocumentLabel()
        java.lang.String itemDataGetDocumentLabel = null;
        // itemData.getDocumentInfoMessage()
        java.lang.String itemDataGetDocumentInfoMessage = null;
        // itemData.getDocumentFileName() != null
        boolean itemDataGetDocumentFileNameJavaLangObjectNull = false;
        // itemData.getDocumentFileName() != null ? View.VISIBLE : View.GONE
        int uploadDocumentNameLayoutVisibility = 0;

        // Runs when the item changed (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            itemDataJavaLangObjectNull = (itemData) != (null);
            if (itemDataJavaLangObjectNull) {
                itemDataGetDocumentFileName = itemData.getDocumentFileName();
                itemDataGetDocumentLabel = itemData.getDocumentLabel();
                itemDataGetDocumentInfoMessage = itemData.getDocumentInfoMessage();
            }

            // Tests only for null: a null item or a null file name gives GONE, while any name,
            // even an empty string, gives VISIBLE. For example, a file name "a.pdf" shows the line
            // with that text, and an empty name shows the line with no text.
            itemDataGetDocumentFileNameJavaLangObjectNull = (itemDataGetDocumentFileName) != (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemDataGetDocumentFileNameJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // the file name row is only shown once a file is attached
            uploadDocumentNameLayoutVisibility = itemDataGetDocumentFileNameJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Content descriptions mirror each visible text, so accessibility services read the same
        // label, message and file name.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 4
            if(getBuildSdkInt() >= 4) {

                this.uploadDocumentItemInfoTv.setContentDescription(itemDataGetDocumentInfoMessage);
                this.uploadDocumentItemLabelTv.setContentDescription(itemDataGetDocumentLabel);
                this.uploadDocumentNameTv.setContentDescription(itemDataGetDocumentFileName);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.uploadDocumentItemInfoTv, itemDataGetDocumentInfoMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.uploadDocumentItemLabelTv, itemDataGetDocumentLabel);
            // With GONE the container takes no space, so the name text set on the next line stays
            // out of view.
            this.uploadDocumentNameLayout.setVisibility(uploadDocumentNameLayoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.uploadDocumentNameTv, itemDataGetDocumentFileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): invalidateAll
        flag 2 (0x4L): itemData.getDocumentFileName() == null
        flag 3 (0x8L): itemData.getDocumentFileName() != null
    flag mapping end*/
}
