/*
 * Concrete binding for this layout: it maps nine id-bearing views plus the root into a ten-slot
 * array. It passes them to the parent's constructor in the parent's parameter order, not slot
 * order. A single dirty flag tracks whether a rebind is pending. Since nothing is bound to
 * variables, setting and clearing that flag is all the rebind cycle does.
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
public class FragmentOnboardingPersonalInformationSmsTokenBindingImpl extends FragmentOnboardingPersonalInformationSmsTokenBinding {

    /**
     * Null, because there are no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers come from the calls here. For example, the text input id gets 6, and the
        // three extra text views get 7, 8 and 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.personalInformationDocumentsTrackerLl, 1);
        sViewsWithIds.put(R.id.personalInformationDocumentsProgressTracker, 2);
        sViewsWithIds.put(R.id.personalInformationSmsTokenHeaderMessage, 3);
        sViewsWithIds.put(R.id.personalInformationSmsTokenInfoMessage, 4);
        sViewsWithIds.put(R.id.personalInformationSmsTokenLayout, 5);
        sViewsWithIds.put(R.id.personalInformationSmsTokenEtf, 6);
        sViewsWithIds.put(R.id.personalInformationSmsTokenNewOtpInfoMessage, 7);
        sViewsWithIds.put(R.id.personalInformationSmsTokenNewOtpLink, 8);
        sViewsWithIds.put(R.id.personalInformationSmsTokenNewOtpSending, 9);
    }

    public FragmentOnboardingPersonalInformationSmsTokenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 and the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingPersonalInformationSmsTokenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slots are read out of sequence: the
        // root from 0, the tracker from 2 before the tracker row from 1, and the text input from 6
        // before the header from 3.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Drops the root's binding tag, then records this binding on the root view.
        this.confirmIdentityLayout.setTag(null);
        setRootTag(root);
        // runs a binding handler if there is a pending binding
        invalidateAll();
    }

    /**
     * Marks a rebind as needed using the one flag bit this binding uses, then schedules it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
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
     * Holds no variables; reports true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Only clears the flag: no expressions are bound, so the views keep whatever the layout set.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * False for every field, because none is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
