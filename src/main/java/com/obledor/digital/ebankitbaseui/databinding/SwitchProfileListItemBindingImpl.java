/*
 * Binds a SwitchProfileListDataItem to a list row. setItemData stores the item, sets dirty bit 0x1
 * and requests a rebind; executeBindings later reads the item's label into the label text view and
 * its accessibility string into the panel's content description. Two dirty bits are tracked, 0x1
 * for the item and 0x2 for a full invalidation, and both are read and cleared under the instance
 * lock. A bit set after the reset therefore stays set and leads to another pass. The constructor's
 * invalidateAll ensures one binding pass even if setItemData is never called.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.BR;

public class SwitchProfileListItemBindingImpl extends SwitchProfileListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon needs an id lookup. The label (slot 1) and the panel (slot 0) carry
        // binding expressions, so mapBindings finds them by their tags.
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.switchProfileItemIconStart, 2);
    }

    public SwitchProfileListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Three slots: the panel, the label and the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SwitchProfileListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Both views found by tag get their tags cleared once mapping is done.
        this.switchProfileListItemLabel.setTag(null);
        this.switchProfileListItemPanel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings tests 0x3, so this bit forces the
                // label and description to be written again even when itemData has not changed.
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
        // Only BR.itemData is accepted, and any other id returns false. Passing an object of
        // another type for itemData fails at the cast.
        if (BR.itemData == variableId) {
            setItemData((com.obledor.digital.ebankitbaseui.features.myProfile.switchProfile.SwitchProfileListItemAdapter.SwitchProfileListDataItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.obledor.digital.ebankitbaseui.features.myProfile.switchProfile.SwitchProfileListItemAdapter.SwitchProfileListDataItem ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // Uses OR instead of assignment so that a pending invalidate-all bit 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers registered on this binding know that itemData changed.
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying the flags and zeroing them in one locked block means a setItemData that runs
        // during the view writes below sets a new bit instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obledor.digital.ebankitbaseui.features.myProfile.switchProfile.SwitchProfileListItemAdapter.SwitchProfileListDataItem itemData = mItemData;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemDataLabel = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemDataAccessibility = null;

        // Either bit triggers the reads. Right after construction mDirtyFlags is 0x2, and 0x2 &
        // 0x3 = 0x2, so the item is read even if it is still null.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both strings stay null, so the label is cleared and the panel's
                // content description is set to null.
                if (itemData != null) {
                    // read itemData.Label
                    androidxDatabindingViewDataBindingSafeUnboxItemDataLabel = itemData.getLabel();
                    // read itemData.Accessibility
                    androidxDatabindingViewDataBindingSafeUnboxItemDataAccessibility = itemData.getAccessibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Writes the label through the library's TextView adapter rather than calling setText
            // directly.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.switchProfileListItemLabel, androidxDatabindingViewDataBindingSafeUnboxItemDataLabel);
            // The content description is written only when the build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.switchProfileListItemPanel.setContentDescription(androidxDatabindingViewDataBindingSafeUnboxItemDataAccessibility);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}
