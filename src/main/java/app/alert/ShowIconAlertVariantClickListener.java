/*
 * Click listener that asks the fragment for an alert with a null title, a fixed message, both
 * stored buttons and the stored icon, the same objects on every click.
 */
package app.alert;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A button of the alert demo: shows the icon alert without a title.
 */
public final class ShowIconAlertVariantClickListener implements View.OnClickListener {
    public final AlertDemoFragment fragment;
    public final AlertButtonObject firstButton;
    public final AlertButtonObject secondButton;
    public final Drawable icon;

    public ShowIconAlertVariantClickListener(AlertDemoFragment fragment, AlertButtonObject firstButton, AlertButtonObject secondButton, Drawable icon) {
        this.fragment = fragment;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.icon = icon;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not read; every click gives the same call.
        fragment.showAlert(null, "An alert with an icon and two buttons, without a title.", firstButton, secondButton, icon);
    }
}
