/*
 * Ends the KYC flow. doneButtonAction attaches a MultiFragmentBranchesClickListener to the
 * inherited done button. A click reaches onDoneButtonClicked, which calls handleDoneButtonClick,
 * and that navigates to the root.
 */
package com.obledor.android.ebankitdemo.Public.kyc;

import app.ui.click.MultiFragmentBranchesClickListener;
import android.view.View;

import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep4Fragment;

public class KycStep4Fragment extends BaseTransactionStep4Fragment {

    public KycStep4Fragment() {
    }

    @Override
    public void doneButtonAction() {
        doneButton.setOnClickListener(new MultiFragmentBranchesClickListener(this, 2));
    }

    /** Accessor the click listener calls. */
    public static void onDoneButtonClicked(KycStep4Fragment fragment, View view) {
        fragment.handleDoneButtonClick(view);
    }

    private void handleDoneButtonClick(View v) {
        navigateToRoot();
    }
}
