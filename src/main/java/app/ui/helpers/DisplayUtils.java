/*
 * Reads display and accessibility settings from a Context: the screen density, the system font
 * scale, and whether accessibility or touch exploration is turned on.
 */
package app.ui.helpers;

import android.content.Context;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

public final class DisplayUtils {
    public static Float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static Float getFontScale(Context context) {
        try {
            // Read from system settings rather than the Configuration, so the setting can be
            // absent and throw.
            return Settings.System.getFloat(context.getContentResolver(), "font_scale");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            // Falls back to 1.0, the unscaled size, when the setting is missing.
            return 1.0f;
        }
    }

    public static Boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        return accessibilityManager.isEnabled();
    }

    public static Boolean isTouchExplorationEnabled2(Context context) {
        return ((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE)).isTouchExplorationEnabled();
    }
}
