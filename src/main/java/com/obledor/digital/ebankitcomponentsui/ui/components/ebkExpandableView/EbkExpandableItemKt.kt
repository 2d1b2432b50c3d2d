/*
 * Top-level helpers, exposed to Java under the class name given here, that supply
 * EbkExpandableItem's default open state and icon.
 */
@file:JvmName("EbkExpandableItemKt")

package com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView

import com.obledor.digital.ebankitcomponentsui.R

fun getExpandableViewState(expandableView: EbkExpandableView, mExpandableState: Map<Int, Boolean>?): Boolean {
    var isOpened = false

    if (mExpandableState != null) {
        // A null map or a missing id leaves the state false, meaning collapsed.
        mExpandableState[expandableView.getId()]?.let { isOpened = it }
    }

    return isOpened
}

internal fun getDefaultIcon(isOpened: Boolean): Int {
    // Open items start on the minus-to-plus drawable; collapsed ones start on plus-to-minus.
    return if (isOpened) {
        R.drawable.avd_minus_to_plus
    } else {
        R.drawable.avd_plus_to_minus
    }
}
