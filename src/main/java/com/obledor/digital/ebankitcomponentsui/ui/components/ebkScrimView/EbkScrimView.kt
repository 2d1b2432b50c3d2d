/*
 * Dims whatever sits behind it by painting a translucent color drawable as its own background.
 * Both setters change that one shared drawable, so color and alpha can be set in any order.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkScrimView

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout

open class EbkScrimView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var scrimColor: Int = Color.BLACK
    private var scrimAlpha: Float = 0.5f
    private var scrim: Drawable = ColorDrawable(Color.BLACK)

    init {
        scrim = ColorDrawable(scrimColor)
        scrim.alpha = (scrimAlpha * 255).toInt()


        background = scrim


    }

    fun setScrimColor(color: Int) {
        scrimColor = color
        (scrim as ColorDrawable).color = scrimColor
        // Setting a ColorDrawable's color overwrites its alpha, so the stored alpha is applied
        // again.
        setScrimAlpha(scrimAlpha)
    }

    fun setScrimAlpha(alpha: Float) {
        scrimAlpha = alpha
        // Maps a 0–1 fraction to the 0–255 alpha range, truncating; for example, 0.5f gives 127.
        scrim.alpha = (alpha * 255).toInt()
    }
}
