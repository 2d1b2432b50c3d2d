/*
 * Holds one list item's icon, label, accessibility text, enabled flag and tag, plus a selection
 * flag that can change only through toggleSelected and deselect.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkHorizontalList

open class EbkHorizontalListItem(
    val iconResource: Int = 0,
    val label: String,
    val accessibility: String,
    val enabled: Boolean = true,
    val tag: Any? = null
) {
    var iconBase64: String? = null

    constructor(
        mIconBase64: String? = null,
        mLabel: String,
        mAccessibility: String,
        enabled: Boolean = true,
        tag: Any? = null
    ) : this(0, mLabel, mAccessibility, enabled, tag) {
        this.iconBase64 = mIconBase64
    }

    var isSelected: Boolean = false
        private set

    fun toggleSelected() {
        isSelected = isSelected.not()
    }

    fun deselect() {
        isSelected = false
    }
}
