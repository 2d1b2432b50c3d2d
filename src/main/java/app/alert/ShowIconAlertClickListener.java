/*
 * Opens the alert demo's icon alert when its button is tapped. It hands the fragment the two
 * buttons and the icon it was built with, under a fixed title and message.
 */
package app.alert;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A button of the alert demo: shows the icon alert.
 */
public final class ShowIconAlertClickListener implements View.OnClickListener {
    public final AlertDemoFragment fragment;
    public final AlertButtonObject firstButton;
    public final AlertButtonObject secondButton;
    public final Drawable icon;

    public ShowIconAlertClickListener(AlertDemoFragment fragment, AlertButtonObject firstButton, AlertButtonObject secondButton, Drawable icon) {
        this.fragment = fragment;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.icon = icon;
    }

    @Override
    public void onClick(View view) {
        // The same objects are passed on every tap, so each alert shown shares these button
        // objects.
        fragment.showAlert("Alert with icon", "An alert with an icon, a title and two buttons.", firstButton, secondButton, icon);
    }
}
