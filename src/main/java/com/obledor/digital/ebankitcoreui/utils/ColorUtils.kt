package com.obledor.digital.ebankitcoreui.utils

import android.content.Context
import android.graphics.Color
import com.google.android.material.color.MaterialColors

/**
 * Alpha is scaled to 0..255 and truncated, so 0.5 gives 127. Values outside 0..1 are not clamped.
 * An attribute that does not resolve falls back to yellow.
 */
object ColorUtils {

    /**
     * This is the largest value of one colour channel, used here as full opacity.
     */
    private const val RBG_HIGHEST_LIGHT_VALUE = 255

    /**
     * This method gets a color from theme attribute and applies transparency to it based on the received alpha as percentage
     *
     * @param context The core context object to get the theme color by attribute color
     * @param colorAttribute The color attribute from Material or own attributes
     * @param alpha The value of transparency to be applied to the color in percentage (1,0 to 0,0)
     *
     * @return the color in int format with defined transparency
     * */
    fun applyAlphaToColorAttribute(context: Context, colorAttribute: Int, alpha: Float): Int =
        MaterialColors.getColor(
            context,
            colorAttribute,
            Color.YELLOW
        ).let { color ->
            Color.argb(
                (RBG_HIGHEST_LIGHT_VALUE * alpha).toInt(),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
        }
}
