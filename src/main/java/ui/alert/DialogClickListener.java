/*
 * Handles a tap according to its action code. Code 0 replaces any current demo alert with a
 * warning alert (type 2) through an AlertTestFragment target. Every other code passes the tap to
 * LoginOtpFragment.handleSetupClick, so for those codes the target must be a LoginOtpFragment.
 */
package ui.alert;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication.LoginOtpFragment;

public final class DialogClickListener implements View.OnClickListener {

    public final int action;
    public final Fragment target;

    public DialogClickListener(Fragment target, int action) {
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
                AlertTestFragment.currentAlert = AlertFactory.createAlert(2, "Warning");
                AlertTestFragment.currentAlert.show(fragment.getChildFragmentManager(), "b");
            }
            default -> LoginOtpFragment.handleSetupClick((LoginOtpFragment) target, view);
        }
    }
}
