/*
 * Connects the wizard campaign layout to a WizardCampaignData value and switches welcomeLayout
 * between visible and gone using the data's first-login flag. setWizardCampaignData and
 * invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits and applies the visibility. No child binding or observable field is watched,
 * so the data object is read again only when it is set again or everything is invalidated.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.campaigns.WizardCampaignsViewModel;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;

public class FragmentWizardCampaignBindingImpl extends FragmentWizardCampaignBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts.
        sIncludes = null;
        // Slots 2 to 11 come from view ids. Slot 0 is the root fragmentWizardCampaign and slot 1
        // is the welcome layout, both mapped without an id entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.welcomeTitle, 2);
        sViewsWithIds.put(R.id.welcomeMessage, 3);
        sViewsWithIds.put(R.id.progressTracker, 4);
        sViewsWithIds.put(R.id.contentLayout, 5);
        sViewsWithIds.put(R.id.allDoneLayout, 6);
        sViewsWithIds.put(R.id.iconLayout, 7);
        sViewsWithIds.put(R.id.allDoneText, 8);
        sViewsWithIds.put(R.id.campaignArea, 9);
        sViewsWithIds.put(R.id.buttonsLayout, 10);
        sViewsWithIds.put(R.id.finishAndGo, 11);
    }

    public FragmentWizardCampaignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentWizardCampaignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has no case to handle.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[10]
            , (FrameLayout) bindings[9]
            , (LinearLayout) bindings[5]
            , (EbkButton) bindings[11]
            , (LinearLayout) bindings[0]
            , (LottieAnimationView) bindings[7]
            , (EbkProgressTrackerView) bindings[4]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.fragmentWizardCampaign.setTag(null);
        this.welcomeLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the welcome visibility even when no data
        // is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything, and bit 0x1 means new campaign data was set.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A value of the wrong type for this id fails on the cast with
        // ClassCastException.
        if (BR.wizardCampaignData == variableId) {
            setWizardCampaignData((WizardCampaignsViewModel.WizardCampaignData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWizardCampaignData(@Nullable WizardCampaignsViewModel.WizardCampaignData WizardCampaignData) {
        // The new reference is stored before the dirty bit, so the scheduled pass reads it.
        // Changes inside the same object are not noticed until this is called again.
        this.mWizardCampaignData = WizardCampaignData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.wizardCampaignData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can trigger a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set during binding survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean wizardCampaignDataFlagIsFirstLogin = false;
        WizardCampaignsViewModel.WizardCampaignData wizardCampaignData = mWizardCampaignData;
        int wizardCampaignDataFlagIsFirstLoginViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                    // Null data leaves the flag false, which hides welcomeLayout.
                    if (wizardCampaignData != null) {
                        // read wizardCampaignData.flagIsFirstLogin
                        wizardCampaignDataFlagIsFirstLogin = wizardCampaignData.getFlagIsFirstLogin();
                    }
            if((dirtyFlags & 0x3L) != 0) {
                if(wizardCampaignDataFlagIsFirstLogin) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read wizardCampaignData.flagIsFirstLogin ? View.VISIBLE : View.GONE
                wizardCampaignDataFlagIsFirstLoginViewVISIBLEViewGONE = ((wizardCampaignDataFlagIsFirstLogin) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: invalidateAll gives 0x2, and 0x2 & 0x3 is nonzero. With flagIsFirstLogin false
        // the layout is set GONE, and with true it is set VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            this.welcomeLayout.setVisibility(wizardCampaignDataFlagIsFirstLoginViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
