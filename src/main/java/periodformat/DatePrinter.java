package periodformat;

import java.io.IOException;
import java.util.Locale;

import chrono.Chronology;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

/**
 * Controls the printing of a date/time instant.
 */
public interface DatePrinter {

    /**
     * Returns an estimate of the number of characters resulting from printing.
     *
     * @return estimated length of instant as text
     */
    int estimatePrintedLength();

    /**
     * Prints the given instant of time into the given appendable.
     *
     * @param buf the text buffer to format into
     * @param instantMillis the milliseconds since 1970-01-01T00:00:00Z
     * @param chrono the chronology to use
     * @param displayOffset the display zone offset in milliseconds
     * @param displayZone the display zone
     * @param locale the locale to use
     */
    void printTo(Appendable buf, long instantMillis, Chronology chrono,
                 int displayOffset, DateTimeZone displayZone, Locale locale) throws IOException;

    /**
     * Prints the given date into the given text buffer.
     *
     * @param buf  the text buffer to format into
     * @param date  the date to format
     * @param locale the locale to use
     */
    void printDate(StringBuilder buf, LocalDate date, Locale locale) throws IOException;

}
