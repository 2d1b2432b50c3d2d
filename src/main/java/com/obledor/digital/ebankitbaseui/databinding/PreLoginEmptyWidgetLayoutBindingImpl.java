/*
 * Builds the concrete binding for the pre-login empty widget. It maps the inflated views into a
 * five-slot array, passes them up to the superclass, and then runs a bind cycle that only clears
 * dirty state, because the layout declares no variables. The constructor ends with invalidateAll,
 * so the first frame schedules one executeBindings that resets mDirtyFlags to zero.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PreLoginEmptyWidgetLayoutBindingImpl extends PreLoginEmptyWidgetLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is mapped to the slot of the bindings array where mapBindings puts that view.
        // Slot 0 is the tagged card root, which is not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.preLoginEmptyWidgetCardBackground, 1);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.preLoginEmptyWidgetCardTitleColor, 2);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.preLoginEmptyWidgetCardSubtitleColor, 3);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.preLoginEmptyWidgetCardIcon, 4);
    }

    public PreLoginEmptyWidgetLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Five slots: the card root plus the four views located by id.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private PreLoginEmptyWidgetLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 2 holds the title and slot 3 holds the subtitle, but the superclass takes the
        // subtitle first, so bindings[3] comes before bindings[2].
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tag that mapBindings used to find the card, so the view's tag is free
        // afterwards.
        this.preLoginEmptyWidgetCard.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses. While it is nonzero, hasPendingBindings
                // reports true until executeBindings runs.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no views to write to, so the pass only resets the flags, under the same lock
        // used when they are set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
