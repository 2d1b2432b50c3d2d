/*
 * Alert button listener whose click just calls the settings manager fragment's static doNothing
 * method.
 */
package com.obledor.android.ebankitdemo.Private.settings.socialBanking;

import app.alert.ButtonClickListener;

public final class ManagerPopupButtonListener implements ButtonClickListener {

    @Override
    public final void buttonClicked() {
        SocialBankingSettingsManagerFragment.doNothing();
    }
}
