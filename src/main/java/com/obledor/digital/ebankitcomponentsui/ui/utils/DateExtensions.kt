/*
 * Turns epoch milliseconds or a Joda DateTime into a UTC Calendar that holds only the date, at
 * midnight.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

import java.util.Calendar
import java.util.TimeZone

import org.joda.time.DateTime

const val TIME_ZONE_UTC: String = "UTC"

fun Long.convertLongToCalendar(): Calendar =
    DateTime(this).convertDateTimeToCalendar()

fun DateTime.convertDateTimeToCalendar(): Calendar =
    Calendar.getInstance(TimeZone.getTimeZone(TIME_ZONE_UTC)).apply {
        // clear() drops the time fields. Joda months run from 1 to 12 and Calendar months from 0,
        // so the month is reduced by one.
        clear()
        set(Calendar.DAY_OF_MONTH, dayOfMonth)
        set(Calendar.MONTH, monthOfYear - 1)
        set(Calendar.YEAR, year)
    }
