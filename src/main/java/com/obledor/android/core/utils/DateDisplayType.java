/*
 * Chooses whether display shows the date, date and time, or time only.
 */
package com.obledor.android.core.utils;

public enum DateDisplayType {
    Date,
    DateAndTime,
    Time,
}
