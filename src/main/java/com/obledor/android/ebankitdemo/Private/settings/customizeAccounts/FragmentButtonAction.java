/*
 * Alert button listener that moves away from the fragment it was built with, choosing the route by
 * the action code fixed at construction.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizeAccounts;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.imageCropper.ImageCropperFragment;

public final class FragmentButtonAction implements ButtonClickListener {
    public final int action;
    public final BaseFragment fragment;

    public FragmentButtonAction(BaseFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void buttonClicked() {
        // Code 0 needs a CustomizeAccountsFragment and returns to the navigation root; any other
        // code needs an ImageCropperFragment and opens the dashboard page. A fragment of the other
        // type throws ClassCastException.
        switch (action) {
            case 0:
                ((CustomizeAccountsFragment) fragment).navigateToRoot();
                return;
            default:
                ((ImageCropperFragment) fragment).goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
                return;
        }
    }
}
