/*
 * Concrete binding for the swipe and drag list sample layout. It maps the layout's views into an
 * array by id, hands them to the parent constructor, and keeps a dirty flag that the base class's
 * rebind cycle clears. The layout declares no variables or expressions, so a rebind only resets
 * mDirtyFlags to zero and changes no view. In the constructor the views are mapped first, then the
 * root tag is set, then invalidateAll marks the binding dirty and schedules the first pass.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankituisamples.R;

public class FragmentUiSampleEbkSwipeDragNDropListViewBindingImpl extends FragmentUiSampleEbkSwipeDragNDropListViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout pulls in no included layouts that would need bindings of their
        // own.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListView_ll, 1);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListView_tv, 2);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListView_hsv, 3);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListViewTopPanel_ll, 4);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListViewReorderButton, 5);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListViewSwipeRL, 6);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListViewSwipeL, 7);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListViewSwipeR, 8);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListView, 9);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListView_pinInKotlinLabelTv, 10);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListView_pinCodeSnippetKotlinCl, 11);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListView_pinCodeSnippetKotlinTv, 12);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListView_pinInXmlLabelTv, 13);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListView_pinCodeSnippetXmlCl, 14);
        sViewsWithIds.put(R.id.ebkSwipeDragNDropListView_pinCodeSnippetXmlTv, 15);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;


    public FragmentUiSampleEbkSwipeDragNDropListViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length: the root at index 0 plus the 15 slots in sViewsWithIds.
        // mapBindings walks the tree under root and puts each view that carries a listed id into
        // its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentUiSampleEbkSwipeDragNDropListViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot, not by slot order. For example, the list view sits in slot
        // 9 but is the first argument, and the top panel sits in slot 4 but is the second to last.
        // Zero local fields are passed because nothing is observed.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView) bindings[9]
            , (android.widget.HorizontalScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[5]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[7]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[8]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Index 0 holds the root, cast to NestedScrollView. The parent class has no field for it,
        // so it is kept here.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's plain tag, which data binding reads while mapping. The binding itself
        // is stored under a separate key by setRootTag below.
        this.mboundView0.setTag(null);

        // Stores this binding on the root, so DataBindingUtil.getBinding and a later bind on the
        // same view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only dirty bit this binding uses; any nonzero value means a pass is
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock. It schedules executeBindings for a later frame instead of running
        // it now.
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
        // The layout has no variables, so nothing is stored and the result is true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered, so there is never a change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so the pass only clears the flags.
            // hasPendingBindings then reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all 64 bits set, which is nonzero and so reads as pending. The constructor's
     * invalidateAll narrows it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
