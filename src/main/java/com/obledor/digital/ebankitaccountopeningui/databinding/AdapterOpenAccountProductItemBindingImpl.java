/*
 * Implements the product row binding: after resolving the row's views once, each binding pass
 * copies the item's title and description into the text views and shows the details button only
 * when the item has a non-null details link. Pending work lives in a long bit mask, where
 * setItemData sets 0x1 and invalidateAll sets 0x2; executeBindings takes and clears it under the
 * object lock, then reads the item only if either bit was set. The button's visibility is derived
 * in that same pass, so it always matches the link of the item last bound.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitaccountopeningui.BR;
import com.obledor.digital.ebankitaccountopeningui.R;
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.products.OpenAccountProductItem;

public class AdapterOpenAccountProductItemBindingImpl extends AdapterOpenAccountProductItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image has an id but no expression, so mapBindings locates it by id and stores it at
        // index 4.
        sViewsWithIds.put(R.id.itemImage, 4);
    }

    /**
     * Root container taken from bindings[0]; the base class has no field for it, and its tag is
     * cleared like the other bound views.
     */
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public AdapterOpenAccountProductItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                    @NonNull View root) {
        // Five slots: 0 root, 1 title, 2 description, 3 details button, 4 image, matching the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AdapterOpenAccountProductItemBindingImpl(DataBindingComponent bindingComponent,
                                                     View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[3]
        );
        this.itemDescription.setTag(null);
        this.itemTitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewDetailsButton.setTag(null);
        this.setRootTag(root);
        // Queues a first pass so the texts and button visibility are set even if no item is ever
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2; the 0x3 mask in executeBindings still triggers
            // on that bit alone.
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
        // Only BR.itemData is accepted; other ids return false, and a value that is not an
        // OpenAccountProductItem fails the cast.
        if (BR.itemData == variableId) {
            setItemData((OpenAccountProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemData(@Nullable OpenAccountProductItem ItemData) {
        this.mItemData = ItemData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told of the change before the rebind is queued; the views change later in
        // executeBindings.
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and clear under the lock the setters use, so a concurrent setter is either
            // caught here or leaves a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDataTitle = null;
        OpenAccountProductItem mItemData = this.mItemData;
        int itemDataDetailsLinkViewVISIBLEViewGONE = 0;
        boolean itemDataDetailsLinkBoolean1 = false;
        java.lang.String itemDataDescription = null;
        java.lang.String itemDataDetailsLink = null;

        // Example: after the constructor and one setItemData the mask is 0x3, so the item's
        // description, link and title are read; with a null item all three stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (mItemData != null) {
                // read itemData.description
                itemDataDescription = mItemData.getDescription();
                // read itemData.detailsLink
                itemDataDetailsLink = mItemData.getDetailsLink();
                // read itemData.title
                itemDataTitle = mItemData.getTitle();
            }

            // read itemData.detailsLink != null
            itemDataDetailsLinkBoolean1 = (itemDataDetailsLink) != (null);
            // These bits record on the local copy which branch the link check took; mDirtyFlags
            // was already cleared and does not receive them.
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemDataDetailsLinkBoolean1) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // the details button is only shown when the product has a details link
            if (itemDataDetailsLinkBoolean1) {
                itemDataDetailsLinkViewVISIBLEViewGONE = View.VISIBLE;
            }
            else {
                // GONE rather than INVISIBLE, so the button gives up its layout space; a null item
                // or null link lands here, while an empty link string still shows the button.
                itemDataDetailsLinkViewVISIBLEViewGONE = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Content descriptions follow the shown texts only on build SDK 4 or higher; text and
            // visibility are applied on every version.
            if (getBuildSdkInt() >= 4) {
                this.itemDescription.setContentDescription(itemDataDescription);
                this.itemTitle.setContentDescription(itemDataTitle);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDescription, itemDataDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, itemDataTitle);
            this.viewDetailsButton.setVisibility(itemDataDetailsLinkViewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are registered (local field count 0); changes
        // come only through setItemData.
        return false;
    }
}
