/*
 * Builds the add-contact page binding by finding the page's six id-bearing views plus the root in
 * one pass, storing them in the parent's fields and requesting an initial binding pass. The only
 * shared state is mDirtyFlags, guarded by synchronized(this). invalidateAll sets it to bit 0,
 * executeBindings resets it and hasPendingBindings reports it.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView;
import com.obledor.digital.marketplaceetransfersui.R;

public class SendMoneyAddContactFragmentBindingImpl extends SendMoneyAddContactFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 hold the mapped ids and slot 0 holds the root, which is why mapBindings is
        // sized 7.
        sViewsWithIds.put(R.id.layout_rl, 1);
        sViewsWithIds.put(R.id.component_layout, 2);
        sViewsWithIds.put(R.id.add_contact_page, 3);
        sViewsWithIds.put(R.id.buttonsContainerLayout, 4);
        sViewsWithIds.put(R.id.toggleSaveContact, 5);
        sViewsWithIds.put(R.id.save_button, 6);
    }

    public SendMoneyAddContactFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SendMoneyAddContactFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to baseLayoutNsv and slot 3 to addContactPage; the cast order follows the
        // parent's alphabetical parameters.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (NestedScrollView) bindings[0]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[1]
            , (EbkButton) bindings[6]
            , (EbkToggleView) bindings[5]
            );
        this.baseLayoutNsv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // requestRebind defers executeBindings, which here only clears the flag because no
                // values are bound.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
