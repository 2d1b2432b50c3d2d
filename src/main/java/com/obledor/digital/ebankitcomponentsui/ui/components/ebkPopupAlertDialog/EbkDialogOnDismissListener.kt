/*
 * Single-method fun interface, so a Kotlin lambda can serve as this dismissal callback.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkPopupAlertDialog

fun interface EbkDialogOnDismissListener {
    fun onDismiss()
}
