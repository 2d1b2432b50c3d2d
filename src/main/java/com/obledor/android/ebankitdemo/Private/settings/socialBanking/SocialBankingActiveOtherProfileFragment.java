/*
 * Shows the social banking screen for an active subscription tied to another profile, hosted
 * inside SocialBankingSettingsManagerFragment. Unlike the activation screen, its buttons get
 * listener objects built from this fragment and an integer code, and the static methods are their
 * targets. The parent is read only in onCreate, and it is needed for the terms action and in
 * onResume, which restores the parent's default navigation listener.
 */
package com.obledor.android.ebankitdemo.Private.settings.socialBanking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.messages.MessagesSwitchClickListener;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public class SocialBankingActiveOtherProfileFragment extends BaseFragment {
    private SocialBankingSettingsManagerFragment managerFragment;
    private RelativeLayout rootView;

    // Entry points invoked by the shared click listener classes.
    public static void onBackButtonClicked(SocialBankingActiveOtherProfileFragment _this, View view) {
        _this.goBack(view);
    }

    public static void onTermsClicked(SocialBankingActiveOtherProfileFragment _this, View view) {
        _this.showTerms(view);
    }

    private void showTerms(View view) {
        if (managerFragment != null) {
            managerFragment.showTermsAndConditions();
        }
    }

    private void goBack(View view) {
        navigateToRoot();
    }

    public static SocialBankingActiveOtherProfileFragment newInstance() {
        // An empty bundle is attached so getArguments on this fragment returns a bundle instead of
        // null.
        Bundle args = new Bundle();
        SocialBankingActiveOtherProfileFragment fragment = new SocialBankingActiveOtherProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent is read only here and not refreshed in onCreateView, so the reference is as
        // old as this fragment instance.
        managerFragment = (SocialBankingSettingsManagerFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_social_banking_active_other_profile, container, false);
        final View btnBack = rootView.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new MessagesSwitchClickListener(1, SocialBankingActiveOtherProfileFragment.this));
        final View btnTerms = rootView.findViewById(R.id.btnTerms);
        btnTerms.setOnClickListener(new ActionClickListener(SocialBankingActiveOtherProfileFragment.this, 0));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without a null check, this depends on the fragment being hosted by the manager fragment.
        managerFragment.setDefaultBaseNavigationClickListener();
    }
}
