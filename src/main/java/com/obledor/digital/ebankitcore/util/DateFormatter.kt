/*
 * Holds a date pattern string together with a format type, both mutable.
 */
package com.obledor.digital.ebankitcore.util

data class DateFormatter(
    var pattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSS",
    var dateFormatType: DateFormatType = DateFormatType.NONE
)
