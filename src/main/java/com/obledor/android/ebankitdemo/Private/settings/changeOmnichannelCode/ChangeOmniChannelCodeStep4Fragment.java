/*
 * Last page of the change flow; both the done button's listener and the static onDoneButtonClick
 * wrapper send the user back with navigateToRoot.
 */
package com.obledor.android.ebankitdemo.Private.settings.changeOmnichannelCode;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep4Fragment;

public class ChangeOmniChannelCodeStep4Fragment extends BaseTransactionStep4Fragment {

    @Override
    public void doneButtonAction() {
        // Replaces any earlier click listener on the inherited doneButton.
        doneButton.setOnClickListener(view -> {
            navigateToRoot();
        });
    }

    /**
     * Lets the shared listener classes reach the done button's action.
     */
    public static void onDoneButtonClick(ChangeOmniChannelCodeStep4Fragment fragment, View view) {
        fragment.navigateToRoot();
    }
}
