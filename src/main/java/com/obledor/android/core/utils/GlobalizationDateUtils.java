/*
 * Converts dates between offset-less ISO server text, Joda DateTime, java.util.Date and locale
 * display strings. getDateFormatFromDateType picks the display pattern: it prefers the
 * DateAndTimePatterns in ConfigData and falls back to the platform's localized patterns.
 * convertStringToDateTime is the shared parser, trying ISO first and then the short and medium
 * display patterns. When ConfigData has a forced timezone id, formatting, server rendering and
 * custom-pattern parsing use that zone instead of the device default. Failures are absorbed:
 * display methods return the input text, "-" or null, and comparisons return false.
 */
package com.obledor.android.core.utils;

import android.text.TextUtils;

import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.DateAndTimePatterns;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class GlobalizationDateUtils {

    /**
     * Returns the platform's pattern for the given DateFormat style in the app's current locale.
     * The cast assumes the platform hands back a SimpleDateFormat, which is what toPattern needs.
     */
    public static String getLocalizedDatePattern(int dateStyle) {
        final SimpleDateFormat sdf = (SimpleDateFormat) DateFormat
                .getDateInstance(dateStyle, LocaleUtils.getCurrentLocale().getLocale());
        return sdf.toPattern();
    }

    @Deprecated
    public static String convertServerDateToDisplay(String date) {
        return getStringFromDateWithCustomFormat(date, DateType.Medium, DateDisplayType.DateAndTime);
    }

    /**
     * Formats a Date or ISO string for display with the pattern chosen by the two enums. The date
     * must not be null, because toString is called on it for the emptiness check. Strings that are
     * blank, the 0001-01-01T00:00:00 sentinel, unparseable or in year 0 become "-", and so do
     * other object types. If building the DateTime or formatting throws, the raw toString is
     * returned.
     */
    public static String getStringFromDateWithCustomFormat(Object date, DateType date_format, DateDisplayType date_display_format) {
        String dateString;

        if(date instanceof Date || !isEmptyDate(date.toString())) {
            DateFormat format = getDateFormatFromDateType(date_format, date_display_format);

            if (date instanceof Date || date instanceof String) {
                try {
                    final DateTime dateTime;
                    // With a forced zone, the formatter and the DateTime share it. A string
                    // without an offset is then read as wall-clock time in that zone and printed
                    // back in the same zone; otherwise Joda uses the device default zone.
                    if (ConfigData.getForcedTimezoneId() != null) {
                        format.setTimeZone(TimeZone.getTimeZone(ConfigData.getForcedTimezoneId()));
                        dateTime = new DateTime(date, DateTimeZone.forTimeZone(TimeZone.getTimeZone(ConfigData.getForcedTimezoneId())));
                    } else {
                        dateTime = new DateTime(date);
                    }
                    dateString = format.format(dateTime.toDate());
                } catch (Exception ex) {
                    dateString = date.toString();
                }
            } else {
                dateString = "-";
            }
        }else{
            dateString = "-";
        }

        return dateString;

    }

    public static String getLocalizedTimePattern(int timeStyle) {
        final SimpleDateFormat sdf = (SimpleDateFormat) DateFormat
                .getTimeInstance(timeStyle, LocaleUtils.getCurrentLocale().getLocale());
        return sdf.toPattern();
    }

    /**
     * Builds a SimpleDateFormat pattern by joining the configured pieces. Date-and-time is date,
     * separator and time, so shortDate dd/MM/yyyy, a space separator and shortTime HH:mm give
     * "dd/MM/yyyy HH:mm". A combination with no case yields an empty pattern, which
     * SimpleDateFormat accepts and which formats every date as empty text.
     */
    public static String getConfiguredDatePattern(DateType dateType , DateDisplayType dateDisplayType){
        DateAndTimePatterns dateAndTimePatterns = ConfigData.getDatePatterns();
        switch (dateType){
            case Short:
                switch (dateDisplayType){
                    case DateAndTime:
                        return String.format("%1$s%2$s%3$s", dateAndTimePatterns.getShortDate(), dateAndTimePatterns.getDateAndTimeSeparator(), dateAndTimePatterns.getShortTime());
                    case Time:
                        return String.format("%1$s",dateAndTimePatterns.getShortTime());
                    case Date:
                        return String.format("%1$s",dateAndTimePatterns.getShortDate());
                    default:
                        return "";
                }
            // Medium has no time of its own here: both its date-and-time and its time-only forms
            // use the configured short time.
            case Medium:
                switch (dateDisplayType){
                    case DateAndTime:
                        return String.format("%1$s%2$s%3$s", dateAndTimePatterns.getMediumDate(), dateAndTimePatterns.getDateAndTimeSeparator(), dateAndTimePatterns.getShortTime());
                    case Time:
                        return String.format("%1$s",dateAndTimePatterns.getShortTime());
                    case Date:
                        return String.format("%1$s",dateAndTimePatterns.getMediumDate());
                    default:
                        return "";
                }
            case Long:
                switch (dateDisplayType){
                    case DateAndTime:
                        return String.format("%1$s%2$s%3$s", dateAndTimePatterns.getLongDate(), dateAndTimePatterns.getDateAndTimeSeparator(), dateAndTimePatterns.getLongTime());
                    case Time:
                        return String.format("%1$s",dateAndTimePatterns.getLongTime());
                    case Date:
                        return String.format("%1$s",dateAndTimePatterns.getLongDate());
                    default:
                        return "";
                }
            case Full:
                switch (dateDisplayType){
                    case DateAndTime:
                        return String.format("%1$s%2$s%3$s", dateAndTimePatterns.getFullDate(), dateAndTimePatterns.getDateAndTimeSeparator(), dateAndTimePatterns.getFullTime());
                    case Time:
                        return String.format("%1$s",dateAndTimePatterns.getFullTime());
                    case Date:
                        return String.format("%1$s",dateAndTimePatterns.getFullDate());
                    default:
                        return "";
                }
        }
        return "";
    }
    @Deprecated
    public static String convertServerDateToDisplay(String date, String date_format) {
        return getStringFromDateWithCustomFormat(date,date_format, DateType.Medium, DateDisplayType.DateAndTime);
    }

    @Deprecated
    public static String convertServerDateToDisplay(String date, String date_format, DateType date_type, DateDisplayType date_display_format) {
        return getStringFromDateWithCustomFormat(date, date_format, date_type, date_display_format);
    }

    /**
     * Does the same formatting as the three-argument overload but skips the emptiness check. A
     * blank string comes back unchanged through the exception path, and the sentinel is formatted
     * like any other date. For anything that is neither a Date nor a String, including null,
     * date_format is returned as fallback text rather than used as a pattern.
     */
    public static String getStringFromDateWithCustomFormat(Object date, String date_format, DateType date_type, DateDisplayType date_display_format) {
        String dateString;

        DateFormat format = getDateFormatFromDateType(date_type, date_display_format);

        if (date instanceof Date || date instanceof String) {
            try {
                final DateTime dateTime;
                if (ConfigData.getForcedTimezoneId() != null) {
                    format.setTimeZone(TimeZone.getTimeZone(ConfigData.getForcedTimezoneId()));
                    dateTime = new DateTime(date, DateTimeZone.forTimeZone(TimeZone.getTimeZone(ConfigData.getForcedTimezoneId())));
                } else {
                    dateTime = new DateTime(date);
                }
                dateString = format.format(dateTime.toDate());
            } catch (Exception ex) {
                dateString = date.toString();
            }
        } else {
            dateString = date_format;
        }

        return dateString;

    }

    @Deprecated
    public static Boolean compareDateWithTodaysDate(String date){
        return compareDates(date, null);
    }

    /**
     * Returns true only when firstDate is strictly later than secondDate. An earlier or equal date
     * gives false. An unparseable string makes convertStringToDateTime return null so toDate
     * throws, and that or any other exception is logged and also gives false.
     */
    public static Boolean compareDates(String firstDate, String secondDate){
        try {
            final Date converted_date1 = convertStringToDateTime(firstDate).toDate();
            final Date converted_date2;

            // A null secondDate means now. The current instant is rendered as offset-less server
            // text, in the forced zone if one is set, and parsed back, so it is read the same way
            // as a server string without an offset.
            if(secondDate == null){
            converted_date2 = convertStringToDateTime(convertDateTimeStringToServer(new DateTime())).toDate();
            }else {
                converted_date2 = convertStringToDateTime(secondDate).toDate();
            }

            if (converted_date1.compareTo(converted_date2) < 0) {
                return false;
            }

            if (converted_date1.compareTo(converted_date2) != 0) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(),e);
        }

        return false;
    }

    @Deprecated
    public static DateTime convertDateStringToDateTime(String datestring){
        return convertStringToDateTime(datestring);
    }

    /**
     * Renders the instant as yyyy-MM-dd'T'HH:mm:ss.SSS with no offset, in Joda's default zone; a
     * forced timezone is not applied here.
     */
    public static String convertDateStringToServer(Date datetime) {
        final DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
        return dateTimeFormatter.print(datetime.getTime());
    }

    /**
     * Produces the same text shape as convertDateStringToServer, but a forced zone overrides the
     * zone of the value. Without one, a DateTime prints in its own zone and a Date in the default
     * zone. Any other type, including null, gives null.
     */
    public static String convertDateTimeStringToServer(Object dateTime) {
        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
        if (ConfigData.getForcedTimezoneId() != null) {
            dateTimeFormatter = dateTimeFormatter.withZone(DateTimeZone.forTimeZone(TimeZone.getTimeZone(ConfigData.getForcedTimezoneId())));
        }
        if (dateTime instanceof DateTime) {
            return dateTimeFormatter.print((DateTime) dateTime);
        } else if (dateTime instanceof Date) {
            return dateTimeFormatter.print(((Date) dateTime).getTime());
        } else {
            return null;
        }
    }

    /**
     * Truncates a Date to its calendar day by printing it with the short date display pattern and
     * parsing the text back, so any field the pattern lacks, such as time of day, is reset.
     * Returns null if printing or parsing throws, including for a null date.
     */
    public static DateTime convertDateToDateTime(Date date) {
        final DateTimeFormatter dateTimeFormatter =
                DateTimeFormat.forPattern(getDateFormatFromDateType(DateType.Short, DateDisplayType.Date).toPattern());
        try{
            return dateTimeFormatter.parseDateTime(dateTimeFormatter.print(date.getTime()));
        }catch(Exception ex){
            return null;
        }
    }

    /**
     * Formats with the short date display pattern and returns null on any exception, such as a
     * null date.
     */
    public static String convertDateToString(Date date)
    {
        try
        {
            return getDateFormatFromDateType(DateType.Short, DateDisplayType.Date).format(date);
        }catch(Exception ex){
            return null;
        }
    }

    /**
     * Turns a display or server value into the inclusive end of its day for server text. A String
     * goes through convertStringToDateTime, a Date is first truncated to its day, and a DateTime
     * is used as is. The time is then set to 23:59:59.999 and rendered in the default zone. Null,
     * unsupported types and unparseable text give null.
     */
    public static String convertDisplayEndDateToServer(Object date) {
        DateTime dateTime = null;
        if (date != null) {
            if (date instanceof String) {
                dateTime = convertStringToDateTime((String) date);
            } else if (date instanceof Date) {
                dateTime = convertDateToDateTime((Date) date);
            } else if (date instanceof DateTime) {
                dateTime = (DateTime) date;
            }
        }

        if (dateTime != null) {
            dateTime = dateTime.withTime(23,59,59,999);
            return convertDateStringToServer(dateTime.toDate());
        }
        else {
            return null;
        }
    }

    /**
     * Works like convertDisplayEndDateToServer but sets midnight, so the two together bound a
     * whole-day range inclusively.
     */
    public static String convertDisplayStartDateToServer(Object date) {
        DateTime dateTime = null;
        if (date != null) {
            if (date instanceof String) {
                dateTime = convertStringToDateTime((String) date);
            } else if (date instanceof Date) {
                dateTime = convertDateToDateTime((Date) date);
            } else if (date instanceof DateTime) {
                dateTime = (DateTime) date;
            }
        }

        if (dateTime != null) {
            dateTime = dateTime.withTime(0,0,0,0);
            return convertDateStringToServer(dateTime.toDate());
        }
        else {
            return null;
        }
    }

    /**
     * The text must first pass isEmptyDate, which only recognizes ISO, short and medium display
     * formats. Text those parsers reject therefore returns null even if datePattern would accept
     * it. With a forced zone the text is read as wall-clock time in that zone, and a
     * ParseException gives null.
     */
    public static Date convertStringDateWithPatternToDate(String date, String datePattern){
        if(isEmptyDate(date)){
            return null;
        }

        DateFormat formatter = new SimpleDateFormat(datePattern, LocaleUtils.getCurrentLocale().getLocale());
        if (ConfigData.getForcedTimezoneId() != null) {
            formatter.setTimeZone(TimeZone.getTimeZone(ConfigData.getForcedTimezoneId()));
        }

        try {
            if (ConfigData.getForcedTimezoneId() != null) {
                return new DateTime(formatter.parse(date), DateTimeZone.forTimeZone(TimeZone.getTimeZone(ConfigData.getForcedTimezoneId()))).toDate();
            } else {
                return formatter.parse(date);
            }
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Serves as the shared parser for the conversion, comparison and emptiness methods. ISO text
     * without an offset is read in the default zone, and null is returned when no format matches.
     */
    public static DateTime convertStringToDateTime(String date) {
        try {
            // ISO date-time first, then the short and medium display patterns
            return ISODateTimeFormat.dateTimeParser().parseDateTime(date);
        } catch (Exception ex) {
            // The SimpleDateFormat patterns are reused as Joda patterns with the current locale,
            // so month names in the medium format parse in that language. Text that fits both
            // patterns is read with the short one, since it is tried first.
            final SimpleDateFormat[] formats = {
                    getDateFormatFromDateType(DateType.Short, DateDisplayType.Date),
                    getMediumDateFormat()
            };

            for (SimpleDateFormat pattern : formats) {
                try {
                    DateTimeFormatter formatter = DateTimeFormat.forPattern(pattern.toPattern());
                    formatter = formatter.withLocale(LocaleUtils.getCurrentLocale().getLocale());
                    return formatter.parseDateTime(date);
                } catch (Exception e) {
                    // try the next pattern
                }
            }
            return null;
        }
    }

    /**
     * Prefers the configured pattern. If reading the configuration or compiling that pattern
     * throws, it uses the platform's localized pattern for the same style, with date and time
     * joined by a single space. An empty configured pattern compiles without error and so does not
     * fall back.
     */
    public static SimpleDateFormat getDateFormatFromDateType(DateType dateType, DateDisplayType dateDisplayType) {
        String mDate;

        try {
            String pattern = getConfiguredDatePattern(dateType, dateDisplayType);
            Locale locale = LocaleUtils.getCurrentLocale().getLocale();
            return new SimpleDateFormat(pattern, locale);
        } catch (Exception e) {
            switch (dateType) {
                case Short: {
                    switch (dateDisplayType) {
                        case DateAndTime: {
                            mDate = String.format("%1$s%2$s%3$s", getLocalizedDatePattern(DateFormat.SHORT), " ", getLocalizedTimePattern(DateFormat.SHORT));
                            break;
                        }
                        case Time: {
                            mDate = getLocalizedTimePattern(DateFormat.SHORT);
                            break;
                        }
                        case Date: {
                            mDate = getLocalizedDatePattern(DateFormat.SHORT);
                            break;
                        }
                        // Any display type without its own case falls back to the short date
                        // pattern, whatever the dateType.
                        default: {
                            mDate = getLocalizedDatePattern(DateFormat.SHORT);
                            break;
                        }
                    }

                    break;
                }
                case Full: {
                    switch (dateDisplayType) {
                        case DateAndTime: {
                            mDate = String.format("%1$s%2$s%3$s", getLocalizedDatePattern(DateFormat.FULL), " ", getLocalizedTimePattern(DateFormat.FULL));
                            break;
                        }
                        case Time: {
                            mDate = getLocalizedTimePattern(DateFormat.FULL);
                            break;
                        }
                        case Date: {
                            mDate = getLocalizedDatePattern(DateFormat.FULL);
                            break;
                        }
                        default: {
                            mDate = getLocalizedDatePattern(DateFormat.SHORT);
                            break;
                        }
                    }

                    break;
                }
                case Long: {
                    switch (dateDisplayType) {
                        case DateAndTime: {
                            mDate = String.format("%1$s%2$s%3$s", getLocalizedDatePattern(DateFormat.LONG), " ", getLocalizedTimePattern(DateFormat.LONG));
                            break;
                        }
                        case Time: {
                            mDate = getLocalizedTimePattern(DateFormat.LONG);
                            break;
                        }
                        case Date: {
                            mDate = getLocalizedDatePattern(DateFormat.LONG);
                            break;
                        }
                        default: {
                            mDate = getLocalizedDatePattern(DateFormat.SHORT);
                            break;
                        }
                    }
                    break;
                }
                case Medium: {
                    switch (dateDisplayType) {
                        case DateAndTime: {
                            // As with the configured patterns, the Medium fallback pairs the
                            // medium date with the short time.
                            mDate = String.format("%1$s%2$s%3$s", getLocalizedDatePattern(DateFormat.MEDIUM), " ", getLocalizedTimePattern(DateFormat.SHORT));
                            break;
                        }
                        case Time: {
                            mDate = getLocalizedTimePattern(DateFormat.SHORT);
                            break;
                        }
                        case Date: {
                            mDate = getLocalizedDatePattern(DateFormat.MEDIUM);
                            break;
                        }
                        default: {
                            mDate = getLocalizedDatePattern(DateFormat.SHORT);
                            break;
                        }
                    }
                    break;
                }
                default: {
                    mDate = getLocalizedDatePattern(DateFormat.SHORT);
                    break;
                }
            }
        }
        Locale locale = LocaleUtils.getCurrentLocale().getLocale();
        return new SimpleDateFormat(mDate, locale);
    }

    @Deprecated
    public static String getDateStringFromDateType(String date, DateType dateType, DateDisplayType dateDisplayType) {
        return getStringFromDateWithCustomFormat(date, dateType, dateDisplayType);
    }


    /**
     * Shows the medium date for a DateTime. The value is rendered as server text, in the forced
     * zone if set, and parsed back in the default zone, so the day shown is the calendar day in
     * the forced zone rather than in the value's own zone. Any failure returns null.
     */
    public static String getDateStringToDisplay(DateTime dateTime) {
        try
        {
            String currentDate = convertDateTimeStringToServer(dateTime);
            DateTime mDateTime = convertStringToDateTime(currentDate);

            SimpleDateFormat dateFormat = getMediumDateFormat();

            if (mDateTime != null)
            {
                return dateFormat.format(mDateTime.toDate());
            }
        } catch(Exception e) { }
        return null;
    }

    public static SimpleDateFormat getMediumDateFormat() {
        return getDateFormatFromDateType(DateType.Medium, DateDisplayType.Date);
    }

    /**
     * Returns epoch milliseconds of the parsed text, or 0 when convertStringToDateTime finds no
     * matching format.
     */
    public static long getMillisFromDisplayString(String dateString) {
        DateTime dateTime = convertStringToDateTime(dateString);
        if(dateTime == null){
            return 0;
        }
        return dateTime.toDate().getTime();
    }

    /**
     * Returns true for null or empty text, the 0001-01-01T00:00:00 sentinel in any letter case,
     * text no format parses, or a parsed year of 0. Only a parseable date in another year counts
     * as non-empty.
     */
    public static boolean isEmptyDate(String dateToValidate) {
        if (TextUtils.isEmpty(dateToValidate) || "0001-01-01T00:00:00".equalsIgnoreCase(dateToValidate)) {
            return true;
        }

        DateTime dateTimeToValidate = convertStringToDateTime(dateToValidate);
        if(dateTimeToValidate != null) {
            final DateTime.Property property = dateTimeToValidate.year();
            return property.get() == 0;
        }

        return true;
    }
}
