/*
 * Click listener that asks the fragment for an alert with a null title, a fixed message and the
 * two stored buttons.
 */
package app.alert;

import android.view.View;

/**
 * A button of the alert demo: shows the two-button alert without a title.
 */
public final class ShowTwoButtonAlertVariantClickListener implements View.OnClickListener {
    public final AlertDemoFragment fragment;
    public final AlertButtonObject firstButton;
    public final AlertButtonObject secondButton;

    public ShowTwoButtonAlertVariantClickListener(AlertDemoFragment fragment, AlertButtonObject firstButton, AlertButtonObject secondButton) {
        this.fragment = fragment;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public void onClick(View view) {
        // Both the title and the icon are passed as null; the clicked view is not read.
        fragment.showAlert(null, "An alert with two buttons, without a title.", firstButton, secondButton, null);
    }
}
