/*
 * Holds the views of the customise-favourites layout. The public constructor has mapBindings walk
 * the inflated tree once into an 18-slot array. The private constructor then casts each slot to
 * its widget type and passes them to the superclass. No variables or observable fields are bound,
 * so the dirty flag only records whether a pass is pending: invalidateAll sets bit 0 and asks for
 * a rebind, executeBindings clears it, and hasPendingBindings reads it, each under the instance
 * lock.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class FragmentCustomiseFavouritesBindingImpl extends FragmentCustomiseFavouritesBinding  {

    /**
     * Null, so mapBindings has no included layouts to bind separately.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 belongs to the root, which
        // mapBindings fills without an id, so the ids take slots 1 to 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customiseFavouritesNs, 1);
        sViewsWithIds.put(R.id.customiseFavouritesMainPanelRL, 2);
        sViewsWithIds.put(R.id.customiseFavouritesTl, 3);
        sViewsWithIds.put(R.id.customiseFavouritesVF, 4);
        sViewsWithIds.put(R.id.customiseFavouritesListContent, 5);
        sViewsWithIds.put(R.id.customiseFavouritesSubtitle, 6);
        sViewsWithIds.put(R.id.customiseFavouritesInfoMessage, 7);
        sViewsWithIds.put(R.id.customiseFavouritesVisibleEmptyMessageLayout, 8);
        sViewsWithIds.put(R.id.customiseFavouritesVisibleEmptyMessage, 9);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListVisibleFavourites, 10);
        sViewsWithIds.put(R.id.customiseFavouritesNotVisibleFavouritesTitle, 11);
        sViewsWithIds.put(R.id.customiseFavouritesNotVisibleEmptyMessageLayout, 12);
        sViewsWithIds.put(R.id.customiseFavouritesNotVisibleEmptyMessage, 13);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListNotVisibleFavourites, 14);
        sViewsWithIds.put(R.id.customiseFavouritesEmptyState, 15);
        sViewsWithIds.put(R.id.fabCustomiseFavourites, 16);
        sViewsWithIds.put(R.id.fabCustomiseFavouritesSave, 17);
    }

    public FragmentCustomiseFavouritesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 is slot 0 for the root plus slots 1 to 17 from sViewsWithIds, so it must
        // grow whenever the map grows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentCustomiseFavouritesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing observable is watched. The casts follow the
        // superclass parameter order, not slot order: for example, slot 15, the FrameLayout
        // customiseFavouritesEmptyState, is the second view passed.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[15]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[11]
            , (NestedScrollView) bindings[1]
            , (TextView) bindings[6]
            , (TabLayout) bindings[3]
            , (ViewFlipper) bindings[4]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[8]
            , (EbkSwipeDragNDropListView) bindings[14]
            , (EbkSwipeDragNDropListView) bindings[10]
            , (ExtendedFloatingActionButton) bindings[16]
            , (ExtendedFloatingActionButton) bindings[17]
            );
        this.clCustomiseFavourites.setTag(null);
        setRootTag(root);
        // Called last, once every view field is set, so the first scheduled pass runs on a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it only schedules the pass, and executeBindings clears the flag
        // later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means a pass is still due; once executeBindings has run, the value
            // is 0 and this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; true is returned for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no observed field ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
