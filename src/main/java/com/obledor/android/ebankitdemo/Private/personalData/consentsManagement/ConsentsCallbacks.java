/*
 * Adapts one fragment to three listener interfaces, so an alert button, a debounced click or an
 * OTP channel choice each forwards to a static handler of a specific fragment type.
 */
package com.obledor.android.ebankitdemo.Private.personalData.consentsManagement;

import android.view.View;

import app.alert.ButtonClickListener;
import app.ui.helpers.DebouncedClickListener;

import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.ebankitdemo.Private.transactionsEngine.credentials.otpChannelChooser.OtpChannelsChooserFragment;
import com.obledor.android.ebankitdemo.Public.onBoarding.OnBoardingManagerFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class ConsentsCallbacks implements ButtonClickListener, OtpChannelsChooserFragment.ChannelsChooserListener, DebouncedClickListener.OnDebouncedClickListener {
    public final BaseFragment fragment;

    public ConsentsCallbacks(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buttonClicked() {
        // The consents manager uses this as the Cancel button of its retry alert; any other
        // fragment type makes this cast throw ClassCastException.
        ConsentsManagementPersonalManagerFragment.goToDashboardAfterSuccess((ConsentsManagementPersonalManagerFragment)fragment);
    }

    @Override
    public void onDebouncedClick(View view) {
        OnBoardingManagerFragment.backNavigationClick((OnBoardingManagerFragment)fragment, view);
    }

    @Override
    public void onChannelSelected(Integer i) {
        // The chosen channel index is passed through unchanged.
        BaseTransactionManagerFragment.selectDeliveryChannel((BaseTransactionManagerFragment)fragment, i);
    }
}
