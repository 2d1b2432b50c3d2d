/*
 * Click listener that asks the fragment for an alert with a fixed title and message and the one
 * stored button.
 */
package app.alert;

import android.view.View;

/**
 * A button of the alert demo: shows the one-button alert.
 */
public final class ShowSingleButtonAlertClickListener implements View.OnClickListener {
    public final AlertDemoFragment fragment;
    public final AlertButtonObject firstButton;

    public ShowSingleButtonAlertClickListener(AlertDemoFragment fragment, AlertButtonObject firstButton) {
        this.fragment = fragment;
        this.firstButton = firstButton;
    }

    @Override
    public void onClick(View view) {
        // Both the second-button and icon arguments are null.
        fragment.showAlert("Alert", "An alert with a title and one button.", firstButton, null, null);
    }
}
