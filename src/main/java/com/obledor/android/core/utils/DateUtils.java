/*
 * Converts dates between server strings, display strings, Date and Joda DateTime, mostly by
 * null-checking and delegating to GlobalizationDateUtils. Range filters move a date to the start
 * or end of its day before formatting it for the server. A server string equal to the fixed
 * sentinel compared throughout is shown as "-", or treated as no date. A few methods parse with an
 * explicit pattern in the current locale to compare dates or display a server value.
 */
package com.obledor.android.core.utils;

import android.text.TextUtils;

import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;

import org.joda.time.base.AbstractInstant;
import org.joda.time.format.DateTimeFormatter;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;

public class DateUtils {
    /**
     * Moves the parsed day to its last millisecond, 23:59:59.999, so an end-of-range filter covers
     * the whole day; empty or unparseable input gives null.
     */
    @Deprecated
    public static String convertDisplayEndDateToServer(String displayValue) {
        if (TextUtils.isEmpty(displayValue))
            return null;
        DateTime date = GlobalizationDateUtils.convertStringToDateTime(displayValue);
        if (date == null) {
            return null;
        }
        DateTime dateName = date.withTime(23, 59, 59, 999);
        return getDateStringToServer(dateName);
    }

    /**
     * Moves the parsed day to midnight, so a start-of-range filter begins at the first moment of
     * the day; empty or unparseable input gives null.
     */
    @Deprecated
    public static String convertDisplayStartDateToServer(String displayValue) {
        if (TextUtils.isEmpty(displayValue))
            return null;
        DateTime date = GlobalizationDateUtils.convertStringToDateTime(displayValue);
        if (date == null) {
            return null;
        }
        DateTime dateName = date.withTime(0, 0, 0, 0);
        return getDateStringToServer(dateName);
    }

    /**
     * Convert Date to server format
     */
    @Deprecated
    public static String getDateStringToServer(DateTime datetoServer) {
        if (datetoServer == null)
            return null;

        return GlobalizationDateUtils.convertDateTimeStringToServer(datetoServer);
    }

    /**
     * Formats with the Medium, date-only display format.
     */
    @Deprecated
    public static String getDateStringToDisplay(DateTime selectedDate) {
        if (selectedDate == null) return null;
        return GlobalizationDateUtils.getDateFormatFromDateType(DateType.Medium, DateDisplayType.Date).format(selectedDate.toDate());
    }

    /**
     * Returns "-" for the sentinel value, and null for empty input or text that
     * GlobalizationDateUtils cannot parse.
     */
    @Deprecated
    public static String convertServerDateToDisplay(String serverDate) {
        if (TextUtils.isEmpty(serverDate))
            return null;

        if ("0001-01-01T00:00:00".equalsIgnoreCase(serverDate))
            return "-";
        AbstractInstant inst = GlobalizationDateUtils.convertStringToDateTime(serverDate);
        if (inst == null)
            return null;

        return GlobalizationDateUtils.getDateFormatFromDateType(DateType.Medium, DateDisplayType.Date).format(inst.toDate());
    }

    /**
     * Parses the server date and compares it with the current time, giving -1 when it is earlier,
     * 0 when equal and 1 when later. Any failure is logged and returns -1, the same result as an
     * earlier date. This includes the NullPointerException caused by empty or sentinel input,
     * which convertServerDateToDisplayDate turns into null.
     */
    public static int compareDateWithTodayDate(String beginDate){
        try {
            LanguageRegionDefinition languageRegionDefinition = LocaleUtils.getCurrentLocale();
            DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.forPattern(languageRegionDefinition.getDateFormat()).withLocale(languageRegionDefinition.getLocale());
            DateTime convertedDate = convertServerDateToDisplayDate(beginDate);
            return convertedDate.toDate().compareTo(Calendar.getInstance(languageRegionDefinition.getLocale()).getTime());
        } catch (Exception e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            return -1;
        }
    }

    /**
     * @return null if convertDate is null
     */
    @Deprecated
    public static Boolean compareDateWithTodaysDate(String convertDate) {
        if (convertDate != null) {
            return GlobalizationDateUtils.compareDates(convertDate, null);
        } else {
            return null;
        }

    }

    /**
     * @return null if beginDate or endDate is null
     */
    @Deprecated
    public static Boolean compareDates(String beginDate, String endDate) {
        if (beginDate != null && endDate != null) {
            return GlobalizationDateUtils.compareDates(beginDate, endDate);
        } else {
            return null;
        }
    }

    /**
     * Parses both strings with the given Joda pattern in the current locale. Returns true only
     * when the begin date is strictly after the end date, and false when it is earlier or equal. A
     * parse failure or null input is logged and returns null.
     */
    public static Boolean compareDatesWithSpecificPattern(String beginDate, String endDate, String pattern) {

        try {
            LanguageRegionDefinition languageRegionDefinition = LocaleUtils.getCurrentLocale();
            DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.forPattern(pattern).withLocale(languageRegionDefinition.getLocale());

            Date startDate = formatter.parseDateTime(beginDate).toDate();
            Date dEndDate = formatter.parseDateTime(endDate).toDate();

            if (startDate.compareTo(dEndDate) < 0) {
                return false;
            } else if (startDate.compareTo(dEndDate) == 0) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            return null;
        }
    }

    /**
     * Parses a display string and formats it for the server; unparseable input passes null along,
     * which gives null.
     */
    @Deprecated
    public static String convertDisplayDateToServer(String displayValue) {
        if (TextUtils.isEmpty(displayValue))
            return null;

        return getDateStringToServer(GlobalizationDateUtils.convertStringToDateTime(displayValue));
    }

    /**
     * Formats a Date for the server through GlobalizationDateUtils; null gives null.
     */
    @Deprecated
    public static String getDateStringToServer(Date date) {
        if (date == null) return null;

        return GlobalizationDateUtils.convertDateStringToServer(date);
    }

    @Deprecated
    public static String getDateStringToDisplay(Date date) {
        if (date == null) return null;

        return GlobalizationDateUtils.getDateFormatFromDateType(DateType.Medium, DateDisplayType.Date).format(date);
    }

    /**
     * Date overload of the end-of-day conversion: the time is set to 23:59:59.999 before
     * formatting for the server.
     */
    @Deprecated
    public static String convertDisplayEndDateToServer(Date date) {
        if (date == null) return null;

        DateTime filterToDate = GlobalizationDateUtils.convertDateToDateTime(date);
        if (filterToDate == null) {
            return null;
        }
        DateTime dateName = filterToDate.withTime(23, 59, 59, 999);

        return getDateStringToServer(dateName);
    }

    /**
     * Date overload of the start-of-day conversion: the time is set to midnight before formatting
     * for the server.
     */
    @Deprecated
    public static String convertDisplayStartDateToServer(Date date) {
        if (date == null) return null;

        DateTime filterFromDate = GlobalizationDateUtils.convertDateToDateTime(date);
        if (filterFromDate == null) {
            return null;
        }
        DateTime dateName = filterFromDate.withTime(0, 0, 0, 0);
        return getDateStringToServer(dateName);
    }

    /**
     * Parses serverDate with the given Joda pattern instead of the default parser. A malformed
     * pattern or a value that does not match it returns null, and the sentinel value returns "-".
     */
    @Deprecated
    public static String convertServerDateToDisplay(String serverDate, String pattern) {
        if (TextUtils.isEmpty(serverDate))
            return null;

        if ("0001-01-01T00:00:00".equalsIgnoreCase(serverDate))
            return "-";

        AbstractInstant inst;
        try {
            inst = org.joda.time.format.DateTimeFormat.forPattern(pattern).parseDateTime(serverDate);
            return GlobalizationDateUtils.getDateFormatFromDateType(DateType.Medium, DateDisplayType.Date).format(inst.toDate());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @param monthsToSubtract -> number of months to subtract from current date
     */
    public static String currentDateMinusMonths(int monthsToSubtract) {
        DateTime nowMinusMonths;
        nowMinusMonths = new DateTime().minusMonths(monthsToSubtract);
        return DateUtils.getDateStringToServer(nowMinusMonths);
    }

    /**
     * Returns null for null input, unparseable text or any exception from the parser.
     */
    @Deprecated
    public static Date getDateFromString(String dateStr) {
        if (dateStr == null) {
            return null;
        }
        try {
            AbstractInstant instant = GlobalizationDateUtils.convertStringToDateTime(dateStr);
            if (instant != null) {
                return instant.toDate();
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    /**
     * @param displayValue
     * @return null if displayValue is empty, otherwise the parsed DateTime
     */
    @Deprecated
    public static DateTime getDateTimeFromDisplayString(String displayValue) {
        if (TextUtils.isEmpty(displayValue))
            return null;
        return GlobalizationDateUtils.convertStringToDateTime(displayValue);
    }

    /**
     * Unlike the display-string variants, the sentinel value returns null here, not "-".
     */
    @Deprecated
    public static DateTime convertServerDateToDisplayDate(String serverDate) {
        if (TextUtils.isEmpty(serverDate))
            return null;

        if ("0001-01-01T00:00:00".equalsIgnoreCase(serverDate))
            return null; // DefaultServer

        return GlobalizationDateUtils.convertStringToDateTime(serverDate);
    }

    /**
     * Uses the Medium style with both date and time; empty input gives null and the sentinel gives
     * "-".
     */
    @Deprecated
    public static String convertServerDateToDisplayDateTime(String serverDate) {
        if (TextUtils.isEmpty(serverDate))
            return null;

        if ("0001-01-01T00:00:00".equalsIgnoreCase(serverDate))
            return "-";

        return GlobalizationDateUtils.getStringFromDateWithCustomFormat(serverDate, DateType.Medium, DateDisplayType.DateAndTime);
    }

    /**
     * Uses the Medium style with the date only; empty input gives null and the sentinel gives "-".
     */
    @Deprecated
    public static String convertServerDateToDisplayOnlyDate(String serverDate) {
        if (TextUtils.isEmpty(serverDate))
            return null;

        if ("0001-01-01T00:00:00".equalsIgnoreCase(serverDate))
            return "-";

        return GlobalizationDateUtils.getStringFromDateWithCustomFormat(serverDate, DateType.Medium, DateDisplayType.Date);
    }


    /**
     * Empty input gives 0 milliseconds rather than a parse attempt.
     */
    @Deprecated
    public static long getMillisFromDisplayString(String displayValue) {
        if (TextUtils.isEmpty(displayValue))
            return 0;
        return GlobalizationDateUtils.getMillisFromDisplayString(displayValue);
    }

    /**
     * Shows only the time part in the Short style; empty input gives null and the sentinel gives
     * "-".
     */
    @Deprecated
    public static String convertServerHourToDisplay(String serverTime) {
        if (TextUtils.isEmpty(serverTime))
            return null;

        if ("0001-01-01T00:00:00".equalsIgnoreCase(serverTime))
            return "-";

        return GlobalizationDateUtils.getStringFromDateWithCustomFormat(serverTime, DateType.Short, DateDisplayType.Time);
    }
}
