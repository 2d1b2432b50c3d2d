/*
 * Alert button listener that picks its action by a stored index: 0 sends a
 * ConsentsManagementPersonalManagerFragment to the dashboard after a load failure, and any other
 * value returns an OnBoardingStepConsentsFragment to pre-login.
 */
package com.obledor.android.ebankitdemo.Private.personalData.consentsManagement;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepConsentsFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class IndexedCallback implements ButtonClickListener {
    public final int index;
    public final BaseFragment fragment;

    public IndexedCallback(BaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void buttonClicked() {
        switch (index) {
            case 0:
                ConsentsManagementPersonalManagerFragment.goToDashboardAfterFailure((ConsentsManagementPersonalManagerFragment)fragment);
                break;
            // Any index other than 0, negatives included, lands here, so the fragment must then be
            // an OnBoardingStepConsentsFragment.
            default:
                OnBoardingStepConsentsFragment.returnToPreLogin((OnBoardingStepConsentsFragment) fragment);
                break;
        }
    }
}
