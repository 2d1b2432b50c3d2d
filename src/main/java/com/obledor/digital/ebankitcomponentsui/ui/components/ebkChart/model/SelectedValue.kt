package com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model

/**
 * The touched value: the index of its line and of its point. Unset indexes are negative.
 */
data class SelectedValue(
    var firstIndex: Int = UNSET,
    var secondIndex: Int = UNSET
) {
    val isSet: Boolean
        get() = firstIndex >= 0 && secondIndex >= 0

    fun set(firstIndex: Int, secondIndex: Int) {
        this.firstIndex = firstIndex
        this.secondIndex = secondIndex
    }

    fun clear() = set(UNSET, UNSET)

    companion object {
        const val UNSET = Int.MIN_VALUE
    }
}
