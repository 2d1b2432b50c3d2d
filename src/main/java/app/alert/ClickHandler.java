package app.alert;

import android.view.View;

import com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepOTPValidationFragment;
import com.obledor.android.ebankitdemo.adapters.pendingOperations.NotExecutedListViewAdapter;

/**
 * One listener class for three unrelated targets. clickType picks the action, and target must be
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
            // Every clickType other than 0 or 1 is handled as a list item click.
            default:
                NotExecutedListViewAdapter.ViewHolder.handleItemClick((NotExecutedListViewAdapter.ViewHolder) this.target, view);
                return;
        }
    }
}
