package callbacks;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginManagerFragment;

/**
 * Alert button listener. Its one form (kind 2) is the cancel button of the
 * pre-login set-cookies alert: it only hides the loading view the cookie request left shown.
 */
public final class SetCookiesAlertCancelListener implements ButtonClickListener {
    public final int kind;
    public final Object target;

    public SetCookiesAlertCancelListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void buttonClicked() {
        ((PreLoginManagerFragment) target).hideLoadingView();
    }
}
