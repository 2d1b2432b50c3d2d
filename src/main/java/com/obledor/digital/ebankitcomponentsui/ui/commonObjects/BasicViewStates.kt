/*
 * Pairs each basic view state with the custom state attribute it adds; Default has an empty array,
 * so it adds no extra state.
 */
package com.obledor.digital.ebankitcomponentsui.ui.commonObjects

import com.obledor.digital.ebankitcomponentsui.R

enum class BasicViewStates(override val states: IntArray) : ViewState {
    Disabled(intArrayOf(R.attr.state_disabled)),
    Error(intArrayOf(R.attr.state_error)),
    Success(intArrayOf(R.attr.state_success)),
    ViewSelected(intArrayOf(R.attr.state_view_selected)),
    Default(intArrayOf())
}
