/*
 * Error categories; processError chooses among Generic, Offline, DateForced and RequestOTP.
 */
package com.obledor.digital.ebankitcoreui.utils

enum class ErrorCodes {
    Generic,
    RequestOTP,
    Offline,
    InvalidOTP,
    DateForced,
    RedefinePassword,
}
