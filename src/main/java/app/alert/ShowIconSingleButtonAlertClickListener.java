/*
 * Click listener that asks the fragment for an alert with a fixed title and message, one stored
 * button and the stored icon.
 */
package app.alert;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A button of the alert demo: shows the icon alert with one button.
 */
public final class ShowIconSingleButtonAlertClickListener implements View.OnClickListener {
    public final AlertDemoFragment fragment;
    public final AlertButtonObject firstButton;
    public final Drawable icon;

    public ShowIconSingleButtonAlertClickListener(AlertDemoFragment fragment, AlertButtonObject firstButton, Drawable icon) {
        this.fragment = fragment;
        this.firstButton = firstButton;
        this.icon = icon;
    }

    @Override
    public void onClick(View view) {
        // Null stands in the second-button slot, so only firstButton is passed.
        fragment.showAlert("Alert with icon", "An alert with an icon, a title and one button.", firstButton, null, icon);
    }
}
