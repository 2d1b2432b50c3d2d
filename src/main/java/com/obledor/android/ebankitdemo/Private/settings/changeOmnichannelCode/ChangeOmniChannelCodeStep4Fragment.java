package com.obledor.android.ebankitdemo.Private.settings.changeOmnichannelCode;

import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep4Fragment;

public class ChangeOmniChannelCodeStep4Fragment extends BaseTransactionStep4Fragment {

    @Override
    public void doneButtonAction() {
        // Done returns to the root of the navigation stack.
        doneButton.setOnClickListener(view -> {
            navigateToRoot();
        });
    }
}
