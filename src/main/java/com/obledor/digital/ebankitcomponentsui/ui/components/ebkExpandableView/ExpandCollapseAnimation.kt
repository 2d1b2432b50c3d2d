/*
 * Animates a view's layout height from startHeight to endHeight over the given duration with
 * deceleration, resizing and relayouting the view on each frame. When it ends, it tells the
 * optional listener which way it went, judged by comparing the two heights.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView

import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation

open class ExpandCollapseAnimation(
    private val view: View,
    private val startHeight: Int,
    private val endHeight: Int,
    duration: Long,
    private var ebkExpandListener: EbkExpandableView.OnEbkExpandListener?
) :
    Animation() {

    private val expandAnimationListener = object : AnimationListener {
        override fun onAnimationStart(animation: Animation) = Unit
        override fun onAnimationEnd(animation: Animation) {
            // Equal heights count as collapsing, so finishCollapsing is called in that case.
            if (endHeight > startHeight) {
                ebkExpandListener?.finishExpanding()
            } else {
                ebkExpandListener?.finishCollapsing()
            }
        }

        override fun onAnimationRepeat(animation: Animation) = Unit
    }

    init {
        this.duration = duration
        interpolator = DecelerateInterpolator()
        setAnimationListener(expandAnimationListener)
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // Linear blend of the two heights, for example 0 to 200 at interpolatedTime 0.5 gives 100;
        // toInt then drops any fraction.
        val newHeight = startHeight + (endHeight - startHeight) * interpolatedTime

        view.layoutParams.height = newHeight.toInt()
        view.requestLayout()
    }
}
