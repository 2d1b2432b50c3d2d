/*
 * Stand-in for jp.wasabeef.blurry.internal.BlurFactor (Blurry, not served by any registry): the size of
 * the result, the blur radius, the down-sampling and an optional colour laid over the result.
 */
package jp.wasabeef.blurry.internal;

import android.graphics.Color;

public class BlurFactor {

    public static final int DEFAULT_RADIUS = 25;
    public static final int DEFAULT_SAMPLING = 1;

    public int width;
    public int height;
    public int radius = DEFAULT_RADIUS;
    public int sampling = DEFAULT_SAMPLING;
    public int color = Color.TRANSPARENT;
}
