/*
 * Holds nullable date and time format patterns, plus the separator placed between a date and a
 * time.
 */
package com.obledor.digital.ebankitcore.datastore.local.dates

interface DateAndTimePatterns {
    var shortDate: String?
    var longDate: String?
    var shortTime: String?
    var longTime: String?
    var fullDate: String?
    var fullTime: String?
    var mediumDate: String?
    var dateAndTimeSeparator: String?
}
