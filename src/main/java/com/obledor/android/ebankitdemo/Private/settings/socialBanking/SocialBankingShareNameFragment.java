/*
 * Shows the share-name step of the social banking workflow and records the user's choice in the
 * parent SocialBankingSettingsManagerFragment. The view holds a toggle that starts checked and a
 * continue button; continuing copies the toggle state to the manager and advances the flow. The
 * static onContinueClicked and onBackClicked let listeners holding the fragment trigger those
 * actions. onCreate must run before onResume, because back handling and the toolbar updates go
 * through the managerFragment reference that it sets.
 */
package com.obledor.android.ebankitdemo.Private.settings.socialBanking;

import app.demo.ui.ShareNameClickListener;

import app.ui.helpers.DebouncedClickListener;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.toggle.EbkToggle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obledor.android.ebankitdemo.Private.dashboard.widgets.firstAccess.MultiActionListener;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

import java.util.ArrayList;

public class SocialBankingShareNameFragment extends BaseFragment {

    private RelativeLayout rootView;
    private EbkButton continueButton;
    private SocialBankingSettingsManagerFragment managerFragment;

    public static SocialBankingShareNameFragment newInstance() {
        return new SocialBankingShareNameFragment();
    }

    private void setupActions() {
        ((EbkToggle) rootView.findViewById(R.id.shareMyNameToggle)).setChecked(true);
        continueButton.setOnClickListener(new ShareNameClickListener(this, 1));
    }

    private void goBack(View v) {
        // Back delegates to the manager, which moves the workflow one page back.
        this.managerFragment.previousPage();
    }

    private void continueWithShareOption(View v) {
        boolean shareName = ((EbkToggle) rootView.findViewById(R.id.shareMyNameToggle)).isChecked();
        // setCanShareName also marks the manager's next update result as a share-name change.
        managerFragment.setCanShareName(shareName);
        managerFragment.nextPage();
    }

    public static void onContinueClicked(SocialBankingShareNameFragment fragment, View view) {
        fragment.continueWithShareOption(view);
    }

    public static void onBackClicked(SocialBankingShareNameFragment fragment, View view) {
        fragment.goBack(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be a SocialBankingSettingsManagerFragment; any other parent makes this
        // cast throw ClassCastException.
        this.managerFragment = (SocialBankingSettingsManagerFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = (RelativeLayout) inflater.inflate(R.layout.social_banking_share_name, container, false);
        this.continueButton = rootView.findViewById(R.id.continueButton);

        setupActions();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The navigation icon is rerouted on each resume, with the action wrapped in a
        // DebouncedClickListener.
        managerFragment.setCustomBaseNavigationIconClickListener(new DebouncedClickListener(
                new MultiActionListener(2, SocialBankingShareNameFragment.this)));

        managerFragment.getApplicationPage().getToolbarPageConfigs().setCustomTitle(getString(R.string.settings_card_social_banking));
        // The menu is cleared with an empty list and the toolbar refreshed afterwards, so the
        // title and menu changes take effect.
        managerFragment.getApplicationPage().getToolbarPageConfigs().setListMenuIds(new ArrayList<>());
        managerFragment.updateToolbarMenuForExistingFragment();
    }
}
