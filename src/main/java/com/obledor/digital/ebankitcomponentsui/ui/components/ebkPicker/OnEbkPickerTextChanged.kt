/*
 * Callback receiving a picker's previous and new text, either possibly null.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker

fun interface OnEbkPickerTextChanged {
    fun onTextChanged(oldValue: String?, newValue: String?)
}
