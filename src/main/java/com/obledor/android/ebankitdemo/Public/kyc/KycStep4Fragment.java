package com.obledor.android.ebankitdemo.Public.kyc;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep4Fragment;

/**
 * Final step of the KYC flow.
 */
public class KycStep4Fragment extends BaseTransactionStep4Fragment {

    public KycStep4Fragment() {
    }

    @Override
    public void doneButtonAction() {
        // Done goes back to the navigation root.
        doneButton.setOnClickListener(view -> handleDoneButtonClick(view));
    }

    private void handleDoneButtonClick(View v) {
        navigateToRoot();
    }
}
