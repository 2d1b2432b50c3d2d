/*
 * Shows the screen that follows saving an account opening for later. It hides the step buttons,
 * sets the layout at the manager's maximum step count, and offers a single homepage button that
 * navigates back to the root.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;

public class AccountOpeningSaveForLaterFragment extends AccountOpeningBaseFragment {
    private void goToHomepage() {
        // Leaves the account-opening flow by returning to the navigation root.
        navigateToRoot();
    }

    private void onHomepageButtonClick(View v) {
        goToHomepage();
    }


    /** Accessor the click listeners call. */

    public static void onHomepageButtonClick(AccountOpeningSaveForLaterFragment screen, View view) {

        // Forwards to the instance's private handler, which lets code outside the class trigger
        // the homepage action.
        screen.onHomepageButtonClick(view);

    }

    @Override
    public void showLoading() {
        managerFragment.showLoading();
    }

    @Override
    public void hideLoading() {
        managerFragment.hideLoading();
    }

    public AccountOpeningConclusionFragment newInstance() {
        return new AccountOpeningConclusionFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this fragment instance across activity recreation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SuperRelativeLayout rootView = (SuperRelativeLayout) inflater.inflate(R.layout.account_opening_save_for_later_fragment, container, false);

        rootView.hideLoadingView();
        scrollTop();

        EbkButton homepageButton = rootView.findViewById(R.id.homepageButton);
        homepageButton.setOnClickListener(v -> onHomepageButtonClick(v));

        // No step buttons are offered here, so the homepage button is the only way to move on.
        managerFragment.hideButtons();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (managerFragment != null) {
            managerFragment.setBaseView(this);
            // Passes the manager's maximum step count, so the layout treats this screen as the
            // last step.
            managerFragment.setLayoutData(managerFragment.getMaxSteps(),null);
            managerFragment.hideLoading();
        }
    }
}
