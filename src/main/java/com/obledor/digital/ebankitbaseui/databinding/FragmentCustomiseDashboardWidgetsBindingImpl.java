/*
 * Finds the fifteen views of the customise-dashboard-widgets layout and passes them to its
 * abstract parent binding. A static table maps fourteen view IDs to slots 1 to 14. mapBindings
 * fills a 15-slot array, with slot 0 holding the root. The private constructor then casts each
 * slot into the parent's field order. With no variables, included layouts or observable fields,
 * invalidation only sets a dirty flag and execution only clears it.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitbaseui.R;

public class FragmentCustomiseDashboardWidgetsBindingImpl extends FragmentCustomiseDashboardWidgetsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The layout has no include tags, so mapBindings gets no included-layout table.
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 is the root ConstraintLayout, which mapBindings
        // finds by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.customiseDashboardWidgetsMainPanelNv, 1);
        sViewsWithIds.put(R.id.customiseDashboardWidgetsMainPanelCl, 2);
        sViewsWithIds.put(R.id.customiseDashboardVisibleWidgetsCl, 3);
        sViewsWithIds.put(R.id.customiseDashboardVisibleWidgetsTV, 4);
        sViewsWithIds.put(R.id.customiseDashboardVisibleWidgetsMessageTV, 5);
        sViewsWithIds.put(R.id.customiseDashboardVisibleWidgetsListRv, 6);
        sViewsWithIds.put(R.id.customiseDashboardVisibleEmptyWidgetCard, 7);
        sViewsWithIds.put(R.id.customiseDashboardVisibleEmptyWidgetCardLabel, 8);
        sViewsWithIds.put(R.id.customiseDashboardNotVisibleWidgetsPanelCl, 9);
        sViewsWithIds.put(R.id.customiseDashboardNotVisibleWidgetsTitleTV, 10);
        sViewsWithIds.put(R.id.customiseDashboardNotVisibleWidgetsRv, 11);
        sViewsWithIds.put(R.id.customiseDashboardNotVisibleEmptyWidgetCard, 12);
        sViewsWithIds.put(R.id.customiseDashboardEmptyNotVisibleWidgetCardLabel, 13);
        sViewsWithIds.put(R.id.customiseDashboardWidgetsSaveFab, 14);
    }

    public FragmentCustomiseDashboardWidgetsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count: the root plus the fourteen IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentCustomiseDashboardWidgetsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's name-ordered parameters, so slots appear out
        // of sequence. For example, the first parameter,
        // customiseDashboardEmptyNotVisibleWidgetCardLabel, comes from slot 13.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.core.widget.NestedScrollView) bindings[1]
                , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[14]
        );
        // The root was located by tag, so that tag is cleared once it is mapped.
        this.customiseDashboardWidgetsMainCl.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the instance lock so hasPendingBindings reads a consistent value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Stays true from invalidateAll until executeBindings clears the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, because no expressions write to the views.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and this always reports no
        // change.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
