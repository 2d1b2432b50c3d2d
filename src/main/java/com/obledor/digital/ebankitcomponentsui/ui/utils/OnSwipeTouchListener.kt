/*
 * Turns touches on a view into four directional swipe callbacks that subclasses override. Each
 * event goes from onTouch into a GestureDetector, whose fling handler in GestureListener measures
 * the gesture's travel, checks distance and speed limits, and calls one of the open onSwipe
 * methods. That method's Boolean becomes the fling result and so can mark the touch as handled.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {

    private val gestureDetector: GestureDetector

    companion object {

        /**
         * A fling counts only if it travels more than 100 pixels along its main axis and moves
         * faster than 100 pixels per second along that axis; both tests are strict, so exactly 100
         * fails.
         */
        private const val SWIPE_DISTANCE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }

    init {
        //Creating the gesture detector
        gestureDetector = GestureDetector(context, GestureListener())
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val handled = gestureDetector.onTouchEvent(event)
        // A view that does not take touches itself must still receive the rest of the gesture.
        return handled || (event.actionMasked == MotionEvent.ACTION_DOWN && !v.isClickable && !v.isLongClickable)
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        //override onFling() and not onDown()
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            var result = false
            try {
                // Without a start event no travel can be measured, so the fling stays unhandled.
                if (e1!=null){
                    val diffY = e2.y - e1.y
                    val diffX = e2.x - e1.x
                    // The longer axis decides the direction: a travel of 150 right and 120 down is
                    // horizontal, so only onSwipeRight can fire, though the vertical travel also
                    // passes the threshold. Equal travel falls to the vertical branch.
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        if (Math.abs(diffX) > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                            result = if (diffX > 0) {
                                onSwipeRight()
                            } else {
                                onSwipeLeft()
                            }
                        }
                    } else if (Math.abs(diffY) > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        result = if (diffY > 0) {
                            onSwipeBottom()
                        } else {
                            onSwipeTop()
                        }
                    }
                }
            } catch (exception: Exception) {
                // Any exception thrown by an overridden callback is printed and swallowed, and the
                // fling then reports false.
                exception.printStackTrace()
            }
            return result
        }
    }

    /**
     * Every default returns false, which leaves the fling unhandled until a subclass overrides the
     * matching direction.
     */
    open fun onSwipeRight(): Boolean {
        return false
    }

    open fun onSwipeLeft(): Boolean {
        return false
    }

    open fun onSwipeTop(): Boolean {
        return false
    }

    open fun onSwipeBottom(): Boolean {
        return false
    }
}
