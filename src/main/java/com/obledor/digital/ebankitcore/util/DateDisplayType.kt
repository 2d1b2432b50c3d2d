/*
 * Lists three display choices: date only, date with time, or time only.
 */
package com.obledor.digital.ebankitcore.util

enum class DateDisplayType {
    Date, DateAndTime, Time
}
