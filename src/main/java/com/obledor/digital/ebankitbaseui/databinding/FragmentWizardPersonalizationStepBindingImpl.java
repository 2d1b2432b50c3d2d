/*
 * Binds the wizard personalization step layout. Construction maps eleven views by id into one
 * array and passes them to the parent constructor in index order; it then tags the root and
 * schedules a first pass. The one variable, PersonalizationData, arrives either through its typed
 * setter or through setVariable with BR.personalizationData. Either way it sets dirty bit 0x1,
 * notifies property listeners and requests a rebind. executeBindings only clears the flags, so
 * setting the data writes to no view here.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.personalization.WizardPersonalizationViewModel;

/**
 * Holds the views of fragment_wizard_personalization_step; the variables only mark the binding dirty, no view is written by binding.
 */
public class FragmentWizardPersonalizationStepBindingImpl extends FragmentWizardPersonalizationStepBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id's number is the slot mapBindings fills. The constructor casts bindings[1]
        // through bindings[11] in the same order, so adding or moving a view means editing both
        // lists together.
        sViewsWithIds.put(R.id.personalizationLayout, 1);
        sViewsWithIds.put(R.id.selectPhotoHeader, 2);
        sViewsWithIds.put(R.id.selectThemeHeader, 3);
        sViewsWithIds.put(R.id.settingsMessage, 4);
        sViewsWithIds.put(R.id.settingsProgressTracker, 5);
        sViewsWithIds.put(R.id.settingsTitle, 6);
        sViewsWithIds.put(R.id.themeSelector, 7);
        sViewsWithIds.put(R.id.uploadPhotoButton, 8);
        sViewsWithIds.put(R.id.userPhotoLl, 9);
        sViewsWithIds.put(R.id.userPictureCIV, 10);
        sViewsWithIds.put(R.id.welcomeLayout, 11);
    }

    public FragmentWizardPersonalizationStepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 12: slot 0 is the root, and slots 1 to 11 hold the views registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentWizardPersonalizationStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioButtonGroup) bindings[7]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x2 and schedules the first executeBindings, whether or not data has
        // been supplied yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, so a pending 0x1 bit left by setPersonalizationData
                // is replaced by 0x2; executeBindings clears every bit alike.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.personalizationData is accepted. A value of another type under that id throws
        // ClassCastException; any other id returns false and stores nothing.
        if (BR.personalizationData == variableId) {
            setPersonalizationData((WizardPersonalizationViewModel.PersonalizationData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPersonalizationData(@Nullable WizardPersonalizationViewModel.PersonalizationData personalizationData) {
        this.mPersonalizationData = personalizationData;
        synchronized(this) {
            // Bit 0x1 marks the data as changed and is kept apart from the 0x2 bit used by
            // invalidateAll; the OR keeps any bit already pending.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of the change before the rebind runs, since requestRebind
        // only schedules it.
        notifyPropertyChanged(BR.personalizationData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing every bit is the whole pass, so hasPendingBindings turns false here without
            // any view being touched.
            mDirtyFlags = 0;
        }
    }

    /**
     * The initializer runs right after super() returns; the constructor's invalidateAll then
     * narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
