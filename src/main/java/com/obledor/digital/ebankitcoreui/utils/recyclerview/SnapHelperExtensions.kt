package com.obledor.digital.ebankitcoreui.utils.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Returns NO_POSITION when there is no layout manager or no snapped view.
 */
fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}

// Ids of the recycler views that already have a snap scroll listener attached
private var recyclerSnapListener = mutableListOf<Int>()

fun RecyclerView.attachSnapHelperWithListener(
    snapHelper: SnapHelper,
    behavior: SnapOnScrollListener.Behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL,
    onSnapPositionChangeListener: OnSnapPositionChangeListener
) {
    // attachToRecyclerView throws if an OnFlingListener is already set, so an earlier one is
    // removed first.
    onFlingListener = null
    snapHelper.attachToRecyclerView(this)
    // Views are tracked by id, so all views without an id (NO_ID) share one entry.
    if (id !in recyclerSnapListener) {
        addOnScrollListener(SnapOnScrollListener(snapHelper, onSnapPositionChangeListener, behavior))
        recyclerSnapListener.add(id)
        // Detaching clears every tracked id, not just this view's, so any view may get another
        // listener on a later call.
        if (isAttachedToWindow) {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    recyclerSnapListener.clear()
                }
            })
        } else {
            // A view that is not attached has its id cleared at once, so a repeat call adds
            // another listener.
            recyclerSnapListener.clear()
        }
    }
}
