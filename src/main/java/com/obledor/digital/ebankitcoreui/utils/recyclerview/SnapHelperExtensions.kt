package com.obledor.digital.ebankitcoreui.utils.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import java.util.Collections
import java.util.WeakHashMap

/**
 * Returns NO_POSITION when there is no layout manager or no snapped view.
 */
fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}

// Recycler views that already have a snap scroll listener attached, held weakly
private var recyclerSnapListener: MutableSet<RecyclerView> =
    Collections.newSetFromMap(WeakHashMap<RecyclerView, Boolean>())

fun RecyclerView.attachSnapHelperWithListener(
    snapHelper: SnapHelper,
    behavior: SnapOnScrollListener.Behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL,
    onSnapPositionChangeListener: OnSnapPositionChangeListener
) {
    // attachToRecyclerView throws if an OnFlingListener is already set, so an earlier one is
    // removed first.
    onFlingListener = null
    snapHelper.attachToRecyclerView(this)
    // Views are tracked by instance, so views sharing an id or without one each get an entry.
    if (this !in recyclerSnapListener) {
        addOnScrollListener(SnapOnScrollListener(snapHelper, onSnapPositionChangeListener, behavior))
        recyclerSnapListener.add(this)
        // Detaching clears every tracked view, not just this one, so any view may get another
        // listener on a later call. A view that is not attached yet is cleared on its later detach.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                removeOnAttachStateChangeListener(this)
                recyclerSnapListener.clear()
            }
        })
    }
}
