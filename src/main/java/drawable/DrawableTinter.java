/*
 * Applies a tint color to a drawable by handing it straight to the drawable's own setTint.
 */
package drawable;

import android.graphics.drawable.Drawable;

public final class DrawableTinter {
    public static void setTint(Drawable drawable, int tintColor) {
        drawable.setTint(tintColor);
    }
}
