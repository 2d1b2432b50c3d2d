package app.alert;

import android.view.View;

/**
 * A button of the alert demo: shows the one-button alert without a title.
 */
public final class ShowSingleButtonAlertVariantClickListener implements View.OnClickListener {
    public final AlertDemoFragment fragment;
    public final AlertButtonObject firstButton;

    public ShowSingleButtonAlertVariantClickListener(AlertDemoFragment fragment, AlertButtonObject firstButton) {
        this.fragment = fragment;
        this.firstButton = firstButton;
    }

    @Override
    public void onClick(View view) {
        fragment.showAlert(null, "An alert with one button, without a title.", firstButton, null, null);
    }
}
