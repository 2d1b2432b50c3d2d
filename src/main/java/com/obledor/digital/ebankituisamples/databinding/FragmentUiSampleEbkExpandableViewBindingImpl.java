/*
 * Binds the expandable-view sample layout to the typed view fields of its superclass. A static
 * table gives each of 21 views with an id a slot in a 22-element array, where slot 0 is the root
 * NestedScrollView, and the private constructor hands those slots to the superclass as typed
 * views. The layout has no variables and no observed fields, so the dirty-flag methods only record
 * whether a rebind was asked for. The constructor calls invalidateAll, which sets one flag and
 * requests a rebind, and executeBindings later clears that flag without changing any view.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankituisamples.R;

public class FragmentUiSampleEbkExpandableViewBindingImpl extends FragmentUiSampleEbkExpandableViewBinding  {

    /**
     * Stays null because no included layouts need mapping; mapBindings receives it as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots start at 1 because slot 0
        // holds the root, and the highest slot, 21, plus that root is why mapBindings below is
        // asked for 22 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ebkExpandableViewFirstTV, 1);
        sViewsWithIds.put(R.id.ebkExpandableViewFirst, 2);
        sViewsWithIds.put(R.id.ebkExpandableViewFirstHeader, 3);
        sViewsWithIds.put(R.id.ebkExpandableViewFirstContent, 4);
        sViewsWithIds.put(R.id.ebkExpandableViewFirst_pinInXmlLabelTv, 5);
        sViewsWithIds.put(R.id.ebkExpandableViewFirst_pinCodeSnippetXmlCl, 6);
        sViewsWithIds.put(R.id.ebkExpandableViewFirst_pinCodeSnippetXmlTv, 7);
        sViewsWithIds.put(R.id.ebkExpandableViewSecondTV, 8);
        sViewsWithIds.put(R.id.ebkExpandableViewSecond, 9);
        sViewsWithIds.put(R.id.ebkExpandableViewSecondHeader1, 10);
        sViewsWithIds.put(R.id.ebkExpandableViewSecondContent1, 11);
        sViewsWithIds.put(R.id.ebkExpandableViewSecond_pinInXmlLabelTv, 12);
        sViewsWithIds.put(R.id.ebkExpandableViewSecond_pinCodeSnippetXmlCl, 13);
        sViewsWithIds.put(R.id.ebkExpandableViewSecond_pinCodeSnippetXmlTv, 14);
        sViewsWithIds.put(R.id.ebkExpandableViewThirdTV, 15);
        sViewsWithIds.put(R.id.ebkExpandableViewThird, 16);
        sViewsWithIds.put(R.id.ebkExpandableViewThirdHeader2, 17);
        sViewsWithIds.put(R.id.ebkExpandableViewThirdContent2, 18);
        sViewsWithIds.put(R.id.ebkExpandableViewThird_pinInXmlLabelTv, 19);
        sViewsWithIds.put(R.id.ebkExpandableViewThird_pinCodeSnippetXmlCl, 20);
        sViewsWithIds.put(R.id.ebkExpandableViewThird_pinCodeSnippetXmlTv, 21);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;

    public FragmentUiSampleEbkExpandableViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 22-slot array by looking up each
        // view's id in sViewsWithIds; the private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentUiSampleEbkExpandableViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order: the first
        // is slot 2 (ebkExpandableViewFirst), then slot 4 (its content) and slot 3 (its header).
        // The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView) bindings[16]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            );
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag the root carried once mapping has read it.
        this.rootScrollView.setTag(null);
        // Records this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag bit 0x1 replaces whatever was pending, including the all-ones
                // starting value.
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
        // Stores nothing and reports every id and value as set.
        boolean variableSet = true;
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change notification ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset together under the lock, so hasPendingBindings turns
            // false at once; no view expression uses them afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
