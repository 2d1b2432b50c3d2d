package android.ebankit.com.uicomponents.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import app.ui.helpers.DisplayUtils;

/**
 * Tells whether the user enlarged the font or the display size: the current values are compared
 * with the defaults below.
 */
public final class AccessibilityUtils {

    /** Font scale when the user has not changed the font size. */
    public static final float FONT_SCALE_DEFAULT = 1.0f;

    /** Display density of this device when the user has not changed the display size. */
    public static final float DENSITY_DEFAULT = DisplayMetrics.DENSITY_DEVICE_STABLE / (float) DisplayMetrics.DENSITY_DEFAULT;

    private AccessibilityUtils() {
    }

    public static float getFontScale(Context context) {
        return DisplayUtils.getFontScale(context);
    }

    public static float getDensity(Context context) {
        return DisplayUtils.getDensity(context);
    }
}
