/*
 * Concrete binding for ebk_campaign_view that resolves six views into slots and keeps one dirty
 * flag. The constructor maps the slots, passes them to the superclass in field order, clears the
 * root layout's tag, registers the binding on the root and schedules a rebind. No variables are
 * declared, so executeBindings only resets the flag.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obledor.digital.ebankitcomponentsui.R;

public class EbkCampaignViewBindingImpl extends EbkCampaignViewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Maps view ids to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.campaignImage, 1);
        sViewsWithIds.put(R.id.campaignTitle, 2);
        sViewsWithIds.put(R.id.campaignDescription, 3);
        sViewsWithIds.put(R.id.campaignCtaButton, 4);
        // Slots 1 to 5 are found by these ids. Slot 0, the root LinearLayout, is mapped from its
        // tag instead.
        sViewsWithIds.put(R.id.campaignKnowMoreButton, 5);
    }

    /**
     * All bits set at start, so hasPendingBindings is true before the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public EbkCampaignViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 layout, 1 image, 2 title, 3 description, 4 call-to-action button, 5
        // know-more button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EbkCampaignViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder the slots into parameter order: for example, the first parameter,
        // campaignCtaButton, comes from slot 4, and the last, campaignTitle, from slot 2. Changing
        // an index above means changing the matching cast here.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Only the tag-mapped root layout has its tag cleared.
        this.campaignLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flag is the entire rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and ignores the variable.
        boolean variableSet = true;
            return variableSet;
    }
}
