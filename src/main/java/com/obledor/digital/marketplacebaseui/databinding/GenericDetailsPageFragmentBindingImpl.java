/*
 * Fills the details page binding. The ID table maps seven views to slots 1 to 7 of the array built
 * by mapBindings, and slot 0 is the root ConstraintLayout. The private constructor casts each slot
 * into the superclass field of that type. With no variable and no expression, rebinding only
 * clears the dirty flag.
 */
package com.obledor.digital.marketplacebaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.marketplacebaseui.R;

public class GenericDetailsPageFragmentBindingImpl extends GenericDetailsPageFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot order must match the casts below, for example detailsRv is slot 6 and is cast to
        // RecyclerView; swapped entries would make a cast throw ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 1);
        sViewsWithIds.put(R.id.detailsIcon, 2);
        sViewsWithIds.put(R.id.genericDetailsTitleLl, 3);
        sViewsWithIds.put(R.id.genericDetailsTitle, 4);
        sViewsWithIds.put(R.id.genericDetailsSubtitle, 5);
        sViewsWithIds.put(R.id.detailsRv, 6);
        sViewsWithIds.put(R.id.genericDetailsFloatingButtonLl, 7);
    }

    public GenericDetailsPageFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven ID-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GenericDetailsPageFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[6]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[3]
                , (NestedScrollView) bindings[1]
        );
        // Clears the tag used to map the root, then tags the root with this binding.
        this.detailsCl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the whole binding dirty; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings pass clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reset under the same lock as the writers; no view is changed here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
