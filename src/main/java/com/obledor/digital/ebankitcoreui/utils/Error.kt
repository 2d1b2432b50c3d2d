/*
 * Pairs an ErrorCodes category with an optional, possibly null, message.
 */
package com.obledor.digital.ebankitcoreui.utils

data class Error(val code: ErrorCodes, val errorMessage: String?)
