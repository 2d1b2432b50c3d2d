/*
 * Shows the first social banking activation screen inside SocialBankingSettingsManagerFragment,
 * which it takes as its parent. Each button's lambda goes through a static entry point to a
 * private handler: back returns to the navigation root, and terms asks the parent to show the
 * terms and conditions. The parent reference is stored when the fragment is created and each time
 * its view is built, and onResume uses it to restore the parent's default navigation click
 * listener.
 */
package com.obledor.android.ebankitdemo.Private.settings.socialBanking;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public class SocialBankingActivationStep1Fragment extends BaseFragment {
    private SocialBankingSettingsManagerFragment socialBankingSettingsManagerFragment;

    // Entry points invoked by the shared click listener classes.
    public static void onBackButtonClicked(SocialBankingActivationStep1Fragment _this, View view) {
        _this.goBack(view);
    }

    public static void onTermsClicked(SocialBankingActivationStep1Fragment _this, View view) {
        _this.showTerms(view);
    }

    private void showTerms(View view) {
        // getParentFragment returns null when this fragment is attached directly to an activity,
        // so in that case a terms tap does nothing.
        if (socialBankingSettingsManagerFragment != null) {
            socialBankingSettingsManagerFragment.showTermsAndConditions();
        }
    }

    private void goBack(View view) {
        navigateToRoot();
    }

    public static SocialBankingActivationStep1Fragment newInstance() {
        return new SocialBankingActivationStep1Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the parent fragment is of another type.
        socialBankingSettingsManagerFragment = (SocialBankingSettingsManagerFragment) getParentFragment();
        // A retained instance survives configuration changes without running onCreate again, so
        // the parent reference is read again in onCreateView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        socialBankingSettingsManagerFragment = (SocialBankingSettingsManagerFragment) getParentFragment();
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fragment_social_banking_activation_step1, container, false);
        EbkButton btnBack = view.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> onBackButtonClicked(SocialBankingActivationStep1Fragment.this, v));
        EbkButton btnTerms = view.findViewById(R.id.btnTerms);
        btnTerms.setOnClickListener(v -> onTermsClicked(SocialBankingActivationStep1Fragment.this, v));
        // The base implementation is still called for its side effects, but its return value is
        // dropped; the inflated layout above is the view returned.
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each time the screen is shown, the parent's navigation icon goes back to its default
        // behaviour; this needs a non-null parent, because there is no guard here.
        socialBankingSettingsManagerFragment.setDefaultBaseNavigationClickListener();
    }
}
