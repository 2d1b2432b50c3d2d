package com.obledor.digital.ebankitcore.util

/**
 * How Date.toCoreString moves the date before formatting: to the start of its day, to the end of its
 * day, or not at all.
 */
enum class DateFormatType {
    START_DATE, END_DATE, NONE
}
