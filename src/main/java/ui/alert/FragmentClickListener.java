/*
 * Handles a tap according to its action code. Code 0 replaces any current demo alert with a
 * success alert (type 3) on an AlertTestFragment target. Codes 1 and 2 pass the tap to static
 * handlers on a change-access-code step fragment and on LoginOtpFragment, and other codes do
 * nothing.
 */
package ui.alert;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.settings.changeAccessCode.ChangeAccessCodeStep4Fragment;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication.LoginOtpFragment;

public final class FragmentClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public FragmentClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                AlertTestFragment fragment = (AlertTestFragment) target;
                // The null check covers the first tap, when no alert has been stored yet.
                if (AlertTestFragment.currentAlert != null) {
                    AlertTestFragment.currentAlert.dismiss();
                }
                AlertTestFragment.currentAlert = AlertFactory.createAlert(3, "The operation was successfully concluded!");
                AlertTestFragment.currentAlert.show(fragment.getChildFragmentManager(), "b");
            }
            case 1 -> ChangeAccessCodeStep4Fragment.handleDoneClick((ChangeAccessCodeStep4Fragment) target, view);
            case 2 -> LoginOtpFragment.handleLoginClick((LoginOtpFragment) target, view);
        }
    }
}
