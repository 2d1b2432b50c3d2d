/*
 * Click listener that asks the fragment for an alert with a fixed title and message and the two
 * stored buttons, the same objects on every click.
 */
package app.alert;

import android.view.View;

/**
 * A button of the alert demo: shows the two-button alert.
 */
public final class ShowTwoButtonAlertClickListener implements View.OnClickListener {
    public final AlertDemoFragment fragment;
    public final AlertButtonObject firstButton;
    public final AlertButtonObject secondButton;

    public ShowTwoButtonAlertClickListener(AlertDemoFragment fragment, AlertButtonObject firstButton, AlertButtonObject secondButton) {
        this.fragment = fragment;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public void onClick(View view) {
        // The icon argument is null, so no icon is passed.
        fragment.showAlert("Alert", "An alert with a title and two buttons.", firstButton, secondButton, null);
    }
}
