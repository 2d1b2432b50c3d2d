/*
 * Concrete binding for the documents layout: it maps the layout's views into an array and hands
 * them to the abstract parent's fields. It also keeps a single dirty flag that the ViewDataBinding
 * rebind cycle sets and clears. No variables or observables are bound, so invalidateAll,
 * requestRebind and executeBindings only set and reset that flag.
 */
package com.obledor.digital.ebankitonboardingui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitonboardingui.R;

@SuppressWarnings("unused")
public class FragmentOnboardingPersonalInformationDocumentsBindingImpl extends FragmentOnboardingPersonalInformationDocumentsBinding {

    /**
     * No layouts are included into this one, so mapBindings is given null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each id its slot in the array that mapBindings fills; slot 0 is left for the
        // tagged root view. For example, the header text id maps to 3, so bindings[3] becomes the
        // header TextView field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.personalInformationDocumentsTrackerLl, 1);
        sViewsWithIds.put(R.id.personalInformationDocumentsProgressTracker, 2);
        sViewsWithIds.put(R.id.personalInformationDocumentsHeaderMessage, 3);
        sViewsWithIds.put(R.id.personalInformationDocumentsInfoMessage, 4);
        sViewsWithIds.put(R.id.personalInformationDocumentsTabsLayout, 5);
        sViewsWithIds.put(R.id.personalInformationDocumentsViewPager, 6);
    }

    public FragmentOnboardingPersonalInformationDocumentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six ids mapped above. The count must cover the
        // highest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingPersonalInformationDocumentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        // Clears the root's binding tag now that mapping is done; setRootTag then stores this
        // binding on the root view.
        this.personalInformationDocumentsCl.setTag(null);
        setRootTag(root);
        // runs a binding handler if there is a pending binding
        invalidateAll();
    }

    /**
     * Sets the flag to 1, replacing the initial all-bits value, then asks the base class to
     * schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, because the constructor calls
     * invalidateAll, and again after each later invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable fields exist, so nothing is stored; true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Resetting the flag to 0 is the whole rebind, since there are no expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Always false: with 0 local fields passed to super, no observable can report a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
