/*
 * Binds the wizard biometrics screen to a BiometricsData value and to an included toggle item
 * layout, and shows welcomeLayout only when the data reports a first login. Setters and change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later reads those
 * bits, updates the visibility, then runs the toggle's pending bindings. The included toggle
 * binding shares this binding's invalidation, pending-state checks and lifecycle owner, so both
 * parts refresh together.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.biometrics.WizardBiometricsViewModel;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin.EbkPin;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;

public class FragmentWizardBiometricsBindingImpl extends FragmentWizardBiometricsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots match the count passed to mapBindings. View 2 hosts the
        // start_wizard_toggle_item_layout include, and that include's binding lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(2, 
            new String[] {"start_wizard_toggle_item_layout"},
            new int[] {3},
            new int[] { R.layout.start_wizard_toggle_item_layout});
        // Views with ids take slots 4 to 15. Slots 0 to 2 hold the root, the biometrics container
        // and the welcome layout, which have no id entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settingsTitle, 4);
        sViewsWithIds.put(R.id.settingsMessage, 5);
        sViewsWithIds.put(R.id.settingsProgressTracker, 6);
        sViewsWithIds.put(R.id.pinLayout, 7);
        sViewsWithIds.put(R.id.pinSectionTitle, 8);
        sViewsWithIds.put(R.id.firstPinMessage, 9);
        sViewsWithIds.put(R.id.firstPinComponent, 10);
        sViewsWithIds.put(R.id.confirmationPinMessage, 11);
        sViewsWithIds.put(R.id.confirmationPinComponent, 12);
        sViewsWithIds.put(R.id.biometricsSectionTitle, 13);
        sViewsWithIds.put(R.id.biometricsMessage, 14);
        sViewsWithIds.put(R.id.biometricsSecondMessage, 15);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentWizardBiometricsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentWizardBiometricsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. The included toggle binding is field 0, so
        // its changes are routed to onFieldChange.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[2]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (StartWizardToggleItemLayoutBinding) bindings[3]
            , (EbkPin) bindings[12]
            , (TextView) bindings[11]
            , (EbkPin) bindings[10]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (EbkProgressTrackerView) bindings[6]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[1]
            );
        // Views that were mapped without an id entry have their tag cleared once the mapping is
        // done.
        this.biometricsLayout.setTag(null);
        // Makes this binding the container of the included toggle, so the include defers its
        // rebinds to this binding.
        setContainedBinding(this.biometricsToggle);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.welcomeLayout.setTag(null);
        setRootTag(root);
        // Starts with everything dirty, so the first pass applies the welcome visibility even if
        // no data is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything, bit 0x2 means new data was set, and bit 0x1
                // means the toggle changed. This replaces the all-ones starting value.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, so invalidateAll refreshes the toggle item as well as
        // this layout.
        biometricsToggle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding can have no dirty bits of its own and still report pending work when only
        // the toggle include is dirty.
        if (biometricsToggle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A value of the wrong type for this id throws
        // ClassCastException on the cast.
        if (BR.biometricsData == variableId) {
            setBiometricsData((WizardBiometricsViewModel.BiometricsData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBiometricsData(@Nullable WizardBiometricsViewModel.BiometricsData BiometricsData) {
        // The reference is stored before bit 0x2 is marked, so the scheduled pass reads the new
        // value.
        this.mBiometricsData = BiometricsData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.biometricsData);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toggle include follows the same lifecycle owner as this binding.
        biometricsToggle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBiometricsToggle((StartWizardToggleItemLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBiometricsToggle(StartWizardToggleItemLayoutBinding BiometricsToggle, int fieldId) {
        // Only a whole-object change of the toggle sets bit 0x1, and returning true makes the base
        // class schedule a rebind. Any specific property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives while binding
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean biometricsDataFlagIsFirstLogin = false;
        WizardBiometricsViewModel.BiometricsData biometricsData = mBiometricsData;
        int biometricsDataFlagIsFirstLoginViewVISIBLEViewGONE = 0;

        // Mask 0x6 covers a data change or invalidateAll. A toggle-only change (0x1) skips this
        // block and leaves the welcome visibility as it was.
        if ((dirtyFlags & 0x6L) != 0) {

                    // A null BiometricsData leaves the flag false, so welcomeLayout becomes GONE.
                    if (biometricsData != null) {
                        // read biometricsData.flagIsFirstLogin
                        biometricsDataFlagIsFirstLogin = biometricsData.getFlagIsFirstLogin();
                    }
            if((dirtyFlags & 0x6L) != 0) {
                if(biometricsDataFlagIsFirstLogin) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read biometricsData.flagIsFirstLogin ? View.VISIBLE : View.GONE
                biometricsDataFlagIsFirstLoginViewVISIBLEViewGONE = ((biometricsDataFlagIsFirstLogin) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: after setBiometricsData with flagIsFirstLogin true, dirtyFlags is 0x2. Since
        // 0x2 & 0x6 is nonzero, welcomeLayout is set VISIBLE, and with false it is set GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            this.welcomeLayout.setVisibility(biometricsDataFlagIsFirstLoginViewVISIBLEViewGONE);
        }
        // Runs the include's own pending bindings on every pass, including passes triggered only
        // by bit 0x1.
        executeBindingsOn(biometricsToggle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
