/*
 * Removes every item decoration, from the last index down, so each removal never shifts an index
 * still to be visited.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.clearDecorators() {
    if (itemDecorationCount > 0) {
        for (i in itemDecorationCount - 1 downTo 0) {
            removeItemDecorationAt(i)
        }
    }
}
