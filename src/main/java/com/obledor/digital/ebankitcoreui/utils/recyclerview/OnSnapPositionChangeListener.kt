/*
 * Single-method callback, passed to attachSnapHelperWithListener, that receives a snap position.
 */
package com.obledor.digital.ebankitcoreui.utils.recyclerview

interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
}
