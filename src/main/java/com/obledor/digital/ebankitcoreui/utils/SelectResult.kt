/*
 * Pairs a boolean result with an optional item tag, which defaults to empty.
 */
package com.obledor.digital.ebankitcoreui.utils

internal data class SelectResult(
    var returnValue: Boolean,
    var selectedItemTag: String = ""
)
