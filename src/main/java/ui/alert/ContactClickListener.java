/*
 * Handles a tap according to its action code. Code 0 dismisses any current demo alert and shows an
 * error alert (type 1) through an AlertTestFragment target, code 3 passes the tap to a
 * LoginOtpFragment handler, and other codes are ignored.
 */
package ui.alert;

import android.view.View;

import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication.LoginOtpFragment;

public final class ContactClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    /**
     * The target is an Object because its expected type depends on the action, and a mismatch
     * fails at the cast in onClick.
     */
    public ContactClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                AlertTestFragment fragment = (AlertTestFragment) target;
                if (AlertTestFragment.currentAlert != null) {
                    AlertTestFragment.currentAlert.dismiss();
                }
                AlertTestFragment.currentAlert = AlertFactory.createAlert(1, "We are sorry for the inconvenience.");
                AlertTestFragment.currentAlert.show(fragment.getChildFragmentManager(), "b");
            }
            case 3 -> LoginOtpFragment.handleSecurityConfigurationsClick((LoginOtpFragment) target, view);
        }
    }
}
