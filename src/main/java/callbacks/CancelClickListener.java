package callbacks;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;

/**
 * Cancel button of the private area's exit alert: the alert closes and the user stays.
 */
public final class CancelClickListener implements ButtonClickListener {

    @Override
    public void buttonClicked() {
        PrivateActivityWithNavigation.runLogoutDialogAction();
    }
}
