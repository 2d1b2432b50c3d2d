/*
 * Handles a tap according to its action code. Code 0 replaces any current demo alert with an info
 * alert (type 4) on an AlertTestFragment target, and code 3 passes the tap to LoginOtpFragment.
 * Any other code treats the target as a View and hands it to the phone tab controller.
 */
package ui.alert;

import android.view.View;

import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication.LoginOtpFragment;
import com.obledor.android.ebankitdemo.controller.TabFragmentControllerPhone;

public final class ScreenClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public ScreenClickListener(int action, Object target) {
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
                AlertTestFragment.currentAlert = AlertFactory.createAlert(4, "Please read carefully the information below.");
                AlertTestFragment.currentAlert.show(fragment.getChildFragmentManager(), "b");
            }
            case 3 -> LoginOtpFragment.handleResendOtpClick((LoginOtpFragment) target, view);
            // This is the catch-all branch, so an unrecognised code with a non-View target throws
            // ClassCastException here.
            default -> TabFragmentControllerPhone.handleTabClick((View) target, view);
        }
    }
}
