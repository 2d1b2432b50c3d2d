/*
 * Wraps a toolbar's menu click handler so that a click within one second of the last accepted
 * click is ignored. lastClickTime lives in this call's closure, so each toolbar gets its own
 * timer. Every click reports handled, whatever onClick returns.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

fun Toolbar.setOnSingleMenuItemClickListener(onClick: (MenuItem) -> Boolean) {
    var lastClickTime = 0L
    setOnMenuItemClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > 1000L) {
            onClick(it)
            lastClickTime = currentTime
        }
        true
    }
}
