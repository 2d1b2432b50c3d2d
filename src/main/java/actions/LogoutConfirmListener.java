package actions;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.Public.onBoarding.OnBoardingManagerFragment;
import com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepOTPValidationFragment;

/**
 * Confirm button of the leave alerts; kind fixes the type target must have. 1: the private
 * area's exit alert, which logs out and goes back to login. 3: the onboarding OTP step's abort
 * alerts, which cancel the onboarding through the step's manager (its parent fragment).
 */
public final class LogoutConfirmListener implements ButtonClickListener {
    public final int kind;
    public final Object target;

    public LogoutConfirmListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void buttonClicked() {
        switch (kind) {
            case 1:
                ((PrivateActivityWithNavigation) target).doLogoutAndGoToLogin();
                break;
            default:
                OnBoardingStepOTPValidationFragment step = (OnBoardingStepOTPValidationFragment) target;
                ((OnBoardingManagerFragment) step.getParentFragment()).cancelOnBoarding();
                break;
        }
    }
}
