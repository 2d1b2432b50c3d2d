/*
 * Applies an AlertTextObject to a TextView. A null object hides the view (GONE); otherwise the
 * text is set, and each non-null style field overrides the view's own setting.
 */
package app.alert;

import android.content.Context;
import android.widget.TextView;

public final class AlertTextBinder {
    public static void bindAlertText(AlertTextObject alertTextObject, TextView textView, Context context) {
        if (alertTextObject == null) {
            textView.setVisibility(8);
            return;
        }
        textView.setText(alertTextObject.textContent);
        // The appearance is applied first, so the explicit color, typeface and gravity below
        // override anything it sets.
        if (alertTextObject.textAppearanceStyle != null) {
            textView.setTextAppearance(alertTextObject.textAppearanceStyle.intValue());
        }
        if (alertTextObject.textColor != null) {
            // textColor holds a color resource id, which is resolved without a theme.
            textView.setTextColor(context.getResources().getColor(alertTextObject.textColor.intValue(), null));
        }
        if (alertTextObject.textStyle != null) {
            textView.setTypeface(null, alertTextObject.textStyle.intValue());
        }
        if (alertTextObject.gravity != null) {
            textView.setGravity(alertTextObject.gravity.intValue());
        }
    }
}
