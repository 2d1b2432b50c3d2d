/*
 * Adds a day-of-week lookup and Joda-Time pattern formatting to instants, all derived from
 * getMillis and getChronology.
 */
package datetime;

import java.util.Locale;

import periodformat.DateTimeFormats;

import org.joda.convert.ToString;
import org.joda.time.format.DateTimeFormat;

public abstract class AbstractDateTime extends AbstractInstant {

    public final int getDayOfWeekValue() {
        AbstractDateTime adt = this;
        // Asks the instant's own chronology, so the result follows that chronology, not the system
        // default.
        return adt.getChronology().dayOfWeek().get(adt.getMillis());
    }

    public final String formatWithPattern(String pattern) {
        return DateTimeFormat.forPattern(pattern).print(this);
    }

    public final  String formatWithPatternAndLocale(String pattern, Locale locale) {
        // The locale changes locale-dependent text such as month and day names.
        return DateTimeFormat.forPattern(pattern).withLocale(locale).print(this);
    }

    @Override
    @ToString
    public final String toString() {
        return DateTimeFormats.DATE_TIME.print(this);
    }
}
