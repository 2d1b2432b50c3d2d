/*
 * Stand-in for com.github.mikephil.charting.utils.Utils (MPAndroidChart, served only by JitPack): the dp to
 * pixel conversion the app calls.
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public abstract class Utils {
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
