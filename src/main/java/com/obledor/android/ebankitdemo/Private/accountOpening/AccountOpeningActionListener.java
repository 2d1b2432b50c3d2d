/*
 * Routes callbacks from an alert button, a product slider and a picker list to methods on one
 * fragment held by the listener. The fragment and an integer kind are fixed at construction. Only
 * buttonClicked reads kind, while the other two callbacks always cast the fragment to one fixed
 * type. Every branch casts the fragment, so pairing a kind or callback with the wrong fragment
 * type throws ClassCastException when the callback fires.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import com.obledor.android.ebankitdemo.Private.dashboard.DashboardFragment;
import com.obledor.android.ebankitdemo.Private.dashboard.widgets.productsList.HorizontalProductSliderFragment;
import com.obledor.android.ebankitdemo.Private.products.psd2.selectBank.PSD2BanksFragment;
import com.obledor.android.ebankitdemo.Private.settings.socialBanking.SocialBankingSettingsManagerFragment;
import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginOptionsFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.pickerActionAdapters.PickerActionSetupInfo;

import app.alert.ButtonClickListener;

/**
 * Shared listener whose behaviour depends on {@code kind}; the fragment is cast to the type expected by that kind.
 */
public final class AccountOpeningActionListener implements ButtonClickListener, HorizontalProductSliderFragment.OnProductLoadListener, PickerActionSetupInfo.ListAction {
    public final int kind;
    public final BaseFragment fragment;

    public AccountOpeningActionListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void buttonClicked() {
        switch (kind) {
            case 0:
                AccountOpeningOfferListFragment.goBackOnContentFailure((AccountOpeningOfferListFragment) fragment);
                return;
            case 2:
                ((PSD2BanksFragment) fragment).navigateToRoot();
                return;
            // Every kind other than 0 and 2, including 1, lands here and unsubscribes social
            // banking.
            default:
                ((SocialBankingSettingsManagerFragment) fragment).unsubscribeSocialBanking();
                return;
        }
    }

    @Override
    public void getProductColor(int productTextColor) {
        // Ignores kind; the slider's color value is handed to the dashboard to tint its toolbar
        // background.
        DashboardFragment.applyToolbarBackgroundColor((DashboardFragment) this.fragment, productTextColor);
    }

    @Override
    public void onClickItem(int index) {
        PreLoginOptionsFragment.onBranchesClick((PreLoginOptionsFragment) this.fragment, index);
    }
}
