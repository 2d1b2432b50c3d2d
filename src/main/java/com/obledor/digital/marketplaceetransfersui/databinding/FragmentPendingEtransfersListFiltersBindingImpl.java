/*
 * Builds the filters binding by walking the inflated view tree once, collecting the 18 id-bearing
 * views plus the root into an array and passing them to the abstract parent's constructor. The
 * layout declares no variables or observables, so the rebinding cycle has nothing to compute.
 * invalidateAll marks one dirty bit and schedules a pass, executeBindings only clears the bits,
 * and hasPendingBindings reports whether that clear has happened yet.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.marketplaceetransfersui.R;

public class FragmentPendingEtransfersListFiltersBindingImpl extends FragmentPendingEtransfersListFiltersBinding  {

    /**
     * The layout includes no other layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, starting at 1 because slot 0 holds the
     * root. For example, R.id.pendingEtransfersStatusPicker maps to 17, so bindings[17] becomes
     * pendingEtransfersStatusPicker.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pendingEtransfersExpandableCreationDateLayout, 1);
        sViewsWithIds.put(R.id.pendingEtransfersExpandableCreationDateLayoutHeader, 2);
        sViewsWithIds.put(R.id.pendingEtransfersGroupListCreationDateItemHeaderPanel, 3);
        sViewsWithIds.put(R.id.pendingEtransfersGroupListCreationDateItemHeaderTitle, 4);
        sViewsWithIds.put(R.id.pendingEtransfersGroupListCreationDateItemHeaderDescription, 5);
        sViewsWithIds.put(R.id.pendingEtransfersGroupListCreationDateItemHeaderExpandIcon, 6);
        sViewsWithIds.put(R.id.pendingEtransfersExpandableCreationDateLayoutContent, 7);
        sViewsWithIds.put(R.id.pendingEtransfersStartDatePicker, 8);
        sViewsWithIds.put(R.id.pendingEtransfersEndDatePicker, 9);
        sViewsWithIds.put(R.id.pendingEtransfersExpandableOperationLayout, 10);
        sViewsWithIds.put(R.id.pendingEtransfersExpandableOperationLayoutHeader, 11);
        sViewsWithIds.put(R.id.pendingEtransfersGroupListOperationItemHeaderPanel, 12);
        sViewsWithIds.put(R.id.pendingEtransfersGroupListOperationItemHeaderTitle, 13);
        sViewsWithIds.put(R.id.pendingEtransfersGroupListOperationItemHeaderDescription, 14);
        sViewsWithIds.put(R.id.pendingEtransfersGroupListOperationItemHeaderExpandIcon, 15);
        sViewsWithIds.put(R.id.pendingEtransfersExpandableOperationLayoutContent, 16);
        sViewsWithIds.put(R.id.pendingEtransfersStatusPicker, 17);
        sViewsWithIds.put(R.id.fragmentPendingEtransfersFiltersDoneButton, 18);
    }
    /**
     * Kept privately because the parent class has no field for the root; its value comes from
     * bindings[0].
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPendingEtransfersListFiltersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: 18 mapped ids plus the root at index 0. It must grow whenever an
        // entry is added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentPendingEtransfersListFiltersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent constructor expects, in that constructor's
        // parameter order. A slot whose view has a different type fails with ClassCastException
        // when the binding is created. The 0 is the observable field count.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[18]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView) bindings[9]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView) bindings[8]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[17]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already read the root's tag to locate views, so the tag is cleared here.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil can later return it for that
        // view.
        setRootTag(root);
        // Schedules the first binding pass, which here only clears the dirty flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every method here reads and writes mDirtyFlags under the instance lock, so an
        // invalidation cannot interleave with the clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones value and the 0x1 set by
            // invalidateAll, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and returns true without storing anything, because the layout
        // declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags; the layout has no binding expressions, so nothing is pushed to
        // the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
