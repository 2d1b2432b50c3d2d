/*
 * Binds WizardNotificationsViewModel.NotificationsData to the notifications step, where its only
 * effect is the visibility of welcomeLayout. The constructor maps a 10-slot view array, passes the
 * views to the base class, clears the binding tags and forces a full rebind. setNotificationsData
 * raises bit 0x1 and schedules a rebind. executeBindings takes and clears the dirty flags under
 * the lock, reads the first-login flag and shows or hides the welcome header. No other view is
 * written.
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

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.notifications.WizardNotificationsViewModel;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;

public class FragmentWizardNotificationsBindingImpl extends FragmentWizardNotificationsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists slots 2 to 9. Slot 0 is the root and slot 1 is welcomeLayout, the one view the
     * bindings write to.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settingsTitle, 2);
        sViewsWithIds.put(R.id.settingsMessage, 3);
        sViewsWithIds.put(R.id.settingsProgressTracker, 4);
        sViewsWithIds.put(R.id.notificationsLayout, 5);
        sViewsWithIds.put(R.id.notificationsTitle, 6);
        sViewsWithIds.put(R.id.notificationsMessage, 7);
        sViewsWithIds.put(R.id.notificationItemsLayout, 8);
        sViewsWithIds.put(R.id.notificationsChannelTitle, 9);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentWizardNotificationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots, one for each index cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentWizardNotificationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 1 goes to welcomeLayout; that is the view executeBindings updates.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[8]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (EbkProgressTrackerView) bindings[4]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[1]
        );
        // The root ConstraintLayout is kept only to clear its tag.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag that marked welcomeLayout as a bound view, now that mapping is done.
        this.welcomeLayout.setTag(null);
        setRootTag(root);
        // Called after every field is set, so the first pass can reach welcomeLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites all bits with 0x2; that bit alone passes the 0x3 checks in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial all-ones value counts as pending until the constructor narrows it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for every id except BR.notificationsData. A value of the wrong type throws
        // ClassCastException.
        if (BR.notificationsData == variableId) {
            setNotificationsData((WizardNotificationsViewModel.NotificationsData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotificationsData(@Nullable WizardNotificationsViewModel.NotificationsData NotificationsData) {
        // Stored before the bit is raised, so the scheduled pass reads this value.
        this.mNotificationsData = NotificationsData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.notificationsData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter call during the pass triggers another
        // rebind instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WizardNotificationsViewModel.NotificationsData notificationsData = mNotificationsData;
        int notificationsDataFlagIsFirstLoginViewVISIBLEViewGONE = 0;
        boolean notificationsDataFlagIsFirstLogin = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // Null data leaves the flag false, so the header is hidden.
            if (notificationsData != null) {
                notificationsDataFlagIsFirstLogin = notificationsData.getFlagIsFirstLogin();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= notificationsDataFlagIsFirstLogin ? 0x8L : 0x4L;
            }
            // The welcome header is only shown on the first login
            notificationsDataFlagIsFirstLoginViewVISIBLEViewGONE = notificationsDataFlagIsFirstLogin ?
                    0 : 8;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: getFlagIsFirstLogin true gives 0 (View.VISIBLE); false or null data gives 8
            // (View.GONE).
            this.welcomeLayout.setVisibility(notificationsDataFlagIsFirstLoginViewVISIBLEViewGONE);
        }
    }
    // Bit 0: notificationsData changed; bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
