/*
 * Contract for a view state that exposes the state attributes it adds.
 */
package com.obledor.digital.ebankitcomponentsui.ui.commonObjects

interface ViewState {
    val states: IntArray
}
