package app.alert;

import android.view.View;

import com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepOTPValidationFragment;

/**
 * One listener class for two unrelated targets. clickType picks the action, and target must be
 * the matching type or the cast throws.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int clickType;
    public final Object target;

    public ClickHandler(int i, Object obj) {
        this.clickType = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                AlertDialogFragment alertDialogFragment = (AlertDialogFragment) this.target;
                // The callback runs while the dialog is still showing. Dismissal follows it.
                alertDialogFragment.firstListener.ebkAlertButtonClickInterface.buttonClicked();
                alertDialogFragment.dismiss();
                return;
            case 1:
                OnBoardingStepOTPValidationFragment.onResendClicked((OnBoardingStepOTPValidationFragment) this.target, view);
                return;
            // The not-executed list's item clicks are a method reference of its view holder.
            default:
                return;
        }
    }
}
