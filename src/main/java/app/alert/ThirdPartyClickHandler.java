package app.alert;

import android.view.View;

/**
 * Listener of the alert's second button: clickType 0 expects an AlertDialogFragment.
 */
public final class ThirdPartyClickHandler implements View.OnClickListener {
    public final int clickType;
    public final Object target;

    public ThirdPartyClickHandler(int i, Object obj) {
        this.clickType = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                AlertDialogFragment alertDialogFragment = (AlertDialogFragment) this.target;
                // Second button: its callback runs first, then the dialog is dismissed.
                alertDialogFragment.secondListener.ebkAlertButtonClickInterface.buttonClicked();
                alertDialogFragment.dismiss();
                return;
            // The third-party list's item clicks are a method reference of its view holder.
            default:
                return;
        }
    }
}
