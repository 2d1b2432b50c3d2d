/*
 * Dispatches an alert-button click on the int action code: 0 casts the fragment to
 * DevicesManagementManagerFragment and calls navigateToRoot, and any other value passes it to the
 * static EntitySelectorController.goToDashboard.
 */
package com.obledor.android.ebankitdemo.Private.devicesManagement;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.payments.utilityPayments.EntitySelectorController;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class ButtonActionCallback implements ButtonClickListener {
    public final int action;
    public final BaseFragment fragment;

    public ButtonActionCallback(BaseFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void buttonClicked() {
        switch (action) {
            case 0:
                ((DevicesManagementManagerFragment) fragment).navigateToRoot();
                return;
            // Reached for every code but 0, so the fragment must then be an
            // EntitySelectorController, or the cast throws ClassCastException.
            default:
                EntitySelectorController.goToDashboard((EntitySelectorController) fragment);
                return;
        }
    }
}
