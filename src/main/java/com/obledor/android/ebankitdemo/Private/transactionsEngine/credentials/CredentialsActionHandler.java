package com.obledor.android.ebankitdemo.Private.transactionsEngine.credentials;

import app.alert.ButtonClickListener;

/**
 * Alert buttons that only close their alert, rebuilt from their uses: actionId 0 is "alternative
 * options" of the matrix card error, any other the OK of the login's session-timeout notice.
 */
public final class CredentialsActionHandler implements ButtonClickListener {
    /**
     * Which alert the button belongs to.
     */
    public final int actionId;

    public CredentialsActionHandler(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void buttonClicked() {
        // Both alerts dismiss themselves; there is nothing more to do.
    }
}
