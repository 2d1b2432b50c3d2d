/*
 * Date and time helpers that convert between java.util Date/Calendar and Joda DateTime, and format
 * or parse dates using display patterns taken from CoreModuleDataStore. Field helpers write the
 * receiver into the current thread's Calendar and read the result back within the same call, so no
 * thread shares a Calendar with another. Display formatting first asks getDisplayPattern for a
 * pattern chosen by DateType and DateDisplayType. String inputs are parsed as ISO by Joda and give
 * null when parsing fails. toCoreString looks up a locale from the culture settings on the IO
 * dispatcher and blocks the caller until that finishes.
 */
package com.obledor.digital.ebankitcore.util

import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

/**
 * Holds one Calendar, created on first access and then shared by every thread that reads it,
 * unlike the per-thread calendar below.
 */
val calendarHolder = lazy { createCalendar() }

/**
 * Each thread gets its own Calendar from initialValue on its first get, so the helpers that mutate
 * it do not race across threads.
 */
private val threadCalendar = object : ThreadLocal<Calendar>() {
    override fun initialValue(): Calendar = createCalendar()
}

/**
 * Has milliseconds but no zone or offset, so text in this form is read in whatever zone the parser
 * uses.
 */
@Suppress("SpellCheckingInspection")
const val SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS"

private fun createCalendar(): Calendar {
    return Calendar.getInstance()
}

/**
 * Copies only day, month and year onto a Calendar for now, so the time of day stays the current
 * one. Joda months run 1 to 12 and Calendar months run 0 to 11, hence the minus one: a monthOfYear
 * of 3 becomes Calendar month 2.
 */
fun DateTime.convertToCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    with(calendar) {
        set(Calendar.DAY_OF_MONTH, dayOfMonth)
        set(Calendar.MONTH, monthOfYear - 1)
        set(Calendar.YEAR, year)
    }
    return calendar
}

/**
 * Keeps the Calendar's instant and takes the zone from DateTime.now(), which is the default zone.
 */
fun Calendar.convertToDateTime(): DateTime = DateTime.now().withMillis(timeInMillis)

// Per-thread calendar instance reused by the date helpers below.
val calendar: Calendar
    get() = threadCalendar.get()!!

val Date.beginningOfDay: Date
    get() = withTime(hour = 0, minute = 0, second = 0)

val Date.endOfDay: Date
    get() = withTime(hour = 23, minute = 59, second = 59)

/**
 * Month and day are 1-based here, and month is converted to Calendar's 0-based value. Year, hour,
 * minute and second are applied when they are zero or more.
 */
fun Date.withTime(
    year: Int = -1,
    month: Int = -1,
    day: Int = -1,
    hour: Int = -1,
    minute: Int = -1,
    second: Int = -1
): Date {
    // Reuses the thread's calendar, so the receiver is never modified and the result is a new Date.
    // Any negative argument leaves that field as it is.
    calendar.time = this
    if (year > -1)
        calendar.set(Calendar.YEAR, year)
    // Zero also leaves month and day unchanged, because these two checks need a value above zero.
    if (month > 0)
        calendar.set(Calendar.MONTH, month - 1)
    if (day > 0)
        calendar.set(Calendar.DAY_OF_MONTH, day)
    if (hour > -1)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
    if (minute > -1)
        calendar.set(Calendar.MINUTE, minute)
    if (second > -1)
        calendar.set(Calendar.SECOND, second)
    return calendar.time
}

/**
 * Subtracts the given number of days, e.g. 3 moves back three days and -2 moves forward two.
 * Calendar rolls over month and year boundaries.
 */
fun Date.daysAgo(days: Int): Date {
    calendar.time = this
    calendar.add(Calendar.DAY_OF_MONTH, days * -1)
    return calendar.time
}

fun Date.convertToCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar

}

/**
 * Formats in the default locale. If getDisplayPattern returns an empty pattern, the formatter has
 * no fields to output.
 */
fun getDateFormatFromDateType(
    coreModuleDataStore: CoreModuleDataStore,
    dateType: DateType,
    dateDisplayType: DateDisplayType
) = SimpleDateFormat(coreModuleDataStore.getDisplayPattern(dateType, dateDisplayType), Locale.getDefault())

/**
 * The Medium date-and-time and Time cases reuse shortTime. For example, Long with DateAndTime
 * joins longDate, the separator and longTime. orEmpty turns a null single field into an empty
 * string.
 */
fun CoreModuleDataStore.getDisplayPattern(dateType: DateType, dateDisplayType: DateDisplayType): String {
    with(datePatternsStore) {
        return (when (dateType) {
            DateType.Short -> when (dateDisplayType) {
                DateDisplayType.DateAndTime -> "$shortDate$dateAndTimeSeparator$shortTime"
                DateDisplayType.Time -> shortTime
                DateDisplayType.Date -> shortDate
            }
            DateType.Medium -> when (dateDisplayType) {
                DateDisplayType.DateAndTime -> "$mediumDate$dateAndTimeSeparator$shortTime"
                DateDisplayType.Time -> shortTime
                DateDisplayType.Date -> mediumDate
            }
            DateType.Long -> when (dateDisplayType) {
                DateDisplayType.DateAndTime -> "$longDate$dateAndTimeSeparator$longTime"
                DateDisplayType.Time -> longTime
                DateDisplayType.Date -> longDate
            }
            DateType.Full -> when (dateDisplayType) {
                DateDisplayType.DateAndTime -> "$fullDate$dateAndTimeSeparator$fullTime"
                DateDisplayType.Time -> fullTime
                DateDisplayType.Date -> fullDate
            }
        }).orEmpty()
    }
}

fun Date.convertToDateFormat(coreModuleDataStore: CoreModuleDataStore, dateType: DateType): String {
    return toString(
        format = coreModuleDataStore.getDisplayPattern(dateType, DateDisplayType.Date)
    )
}

fun Date.convertToTimeFormat(coreModuleDataStore: CoreModuleDataStore, dateType: DateType): String {
    return toString(
        format = coreModuleDataStore.getDisplayPattern(dateType, DateDisplayType.Time)
    )
}

fun Date.convertToDateAndTimeFormat(coreModuleDataStore: CoreModuleDataStore, dateType: DateType): String {
    return toString(
        format = coreModuleDataStore.getDisplayPattern(dateType, DateDisplayType.DateAndTime)
    )
}

fun DateTime.toCoreString(coreModuleDataStore: CoreModuleDataStore, dateFormatter: DateFormatter = DateFormatter()) =
    Date(this.toDate().time).toCoreString(coreModuleDataStore, dateFormatter)

/**
 * With START_DATE the output is at 00:00:00, with END_DATE it is at 23:59:59, and with NONE it is
 * the receiver unchanged. Formatting always uses dateFormatter.pattern.
 */
fun Date.toCoreString(coreModuleDataStore: CoreModuleDataStore, dateFormatter: DateFormatter = DateFormatter()): String {
    // runBlocking holds the calling thread until the IO lookup and the formatting have finished.
    return runBlocking {
        withContext(Dispatchers.IO) {
            val isoCode = coreModuleDataStore
                .cultureSettingsStorage
                .getIsoCodeByLanguageCode(Locale.getDefault().toLanguageTag())

            // When no ISO code matches the default locale's language tag, the tag passed to
            // Locale.forLanguageTag falls back to an empty string.
            val languageCode: String = isoCode ?: ""

            val date = Date(time)
            val simpleDateFormat = SimpleDateFormat(dateFormatter.pattern, Locale.forLanguageTag(languageCode))

            when (dateFormatter.dateFormatType) {
                DateFormatType.START_DATE -> {
                    val beginningOfDay = date.beginningOfDay
                    simpleDateFormat.format(beginningOfDay)
                }
                DateFormatType.END_DATE -> {
                    val endOfDay = date.endOfDay
                    simpleDateFormat.format(endOfDay)
                }
                DateFormatType.NONE -> {
                    simpleDateFormat.format(this@toCoreString)
                }
            }
        }
    }
}

/**
 * Compares the DateTime's fields against the system calendar for now. The +1 aligns Calendar's
 * 0-based month with Joda's 1-based monthOfYear.
 */
fun DateTime.isToday(): Boolean {
    val calendar = Calendar.getInstance()
    return calendar.get(Calendar.DAY_OF_MONTH) == dayOfMonth &&
            calendar.get(Calendar.MONTH) + 1 == monthOfYear &&
            calendar.get(Calendar.YEAR) == year
}

fun Date.getDayInt(): Int {
    calendar.time = this
    return calendar.get(Calendar.DAY_OF_MONTH)
}

/**
 * Returns the 0-based Calendar month, e.g. 0 for January, which suits passing it straight back to
 * Calendar.set(MONTH).
 */
fun Date.getMonthInt(): Int {
    calendar.time = this
    return calendar.get(Calendar.MONTH)
}

fun Date.getYearInt(): Int {
    calendar.time = this
    return calendar.get(Calendar.YEAR)
}

/**
 * Strictly earlier. Equal instants give false.
 */
@Suppress("RedundantIf")
fun Date.isBefore(date: Date): Boolean = if (before(date)) true else false

/**
 * True only when both strings parse and the first is strictly earlier. If either string fails to
 * parse, the result is false.
 */
fun compareStringDates(
    date1: String,
    dateFormatter1: DateFormatter,
    date2: String,
    dateFormatter2: DateFormatter
): Boolean { return date1.convertToDate(dateFormatter1)
    ?.isBefore(date2.convertToDate(dateFormatter2) ?: return false)
    ?: false }

/**
 * Any exception from creating the formatter or parsing gives null. SimpleDateFormat.parse(String)
 * reads from the start of the string and can ignore trailing text.
 */
fun String.convertToDate(dateFormatter: DateFormatter): Date? {
    return try {
        SimpleDateFormat(dateFormatter.pattern, Locale.getDefault()).parse(this)
    } catch (e: Exception) {
        null
    }
}

/**
 * Accepts ISO date or date-time text, with an optional offset, and returns null when it does not
 * match.
 */
fun String.convertToDateTime(): DateTime? {
    return try {
        ISODateTimeFormat.dateTimeParser().parseDateTime(this)
    } catch (e: Exception) {
        null
    }
}

fun String.convertToFormattedDateString(dateFormatter: String): String? {
    return convertToDateTime()?.toString(dateFormatter)
}

fun String.convertToDateAndTimeFormat(coreModuleDataStore: CoreModuleDataStore, dateType: DateType): String? {
    return convertToDateTime()
        ?.toString(
            coreModuleDataStore.getDisplayPattern(dateType, DateDisplayType.DateAndTime)
        )
}

fun String.convertToDateFormat(coreModuleDataStore: CoreModuleDataStore, dateType: DateType): String? {
    return convertToDateTime()
        ?.toString(
            coreModuleDataStore.getDisplayPattern(dateType, DateDisplayType.Date)
        )
}

fun String.convertToTimeFormat(coreModuleDataStore: CoreModuleDataStore, dateType: DateType): String? {
    return convertToDateTime()
        ?.toString(
            coreModuleDataStore.getDisplayPattern(dateType, DateDisplayType.Time)
        )
}

/**
 * Sets the receiver's calendar day on a Calendar that keeps the current time of day. The result is
 * true only for a later calendar day than today, because any time today stays at or below
 * 23:59:59.
 */
fun Date.isAfterToday(): Boolean {
    val calendarToday = Calendar.getInstance()
    calendarToday.set(Calendar.HOUR_OF_DAY, 23)
    calendarToday.set(Calendar.MINUTE, 59)
    calendarToday.set(Calendar.SECOND, 59)

    // This local calendar hides the per-thread one, which getDayInt, getMonthInt and getYearInt
    // still use.
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.DAY_OF_MONTH, this.getDayInt())
    calendar.set(Calendar.MONTH, this.getMonthInt())
    calendar.set(Calendar.YEAR, this.getYearInt())

    return calendar.after(calendarToday)
}
fun Date.isTodayOrBefore(): Boolean {
    val calendarToday = Calendar.getInstance()
    // Compares the receiver's date, at the current time of day, against today at 23:59:59.
    calendarToday.set(Calendar.HOUR_OF_DAY, 23)
    calendarToday.set(Calendar.MINUTE, 59)
    calendarToday.set(Calendar.SECOND, 59)

    val calendar = Calendar.getInstance()
    calendar.set(Calendar.DAY_OF_MONTH, this.getDayInt())
    calendar.set(Calendar.MONTH, this.getMonthInt())
    calendar.set(Calendar.YEAR, this.getYearInt())

    return !calendar.after(calendarToday)
}
/**
 * Uses the default locale. An invalid pattern makes SimpleDateFormat throw
 * IllegalArgumentException.
 */
fun Date.toString(format: String): String {
    return SimpleDateFormat(format).format(this)
}
