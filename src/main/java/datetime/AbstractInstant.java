/*
 * Base for instants defined by a millisecond value and a chronology. Ordering, equality, hashing
 * and conversions to Date, DateTime and Instant are computed from getMillis, with getChronology
 * added where it matters.
 */
package datetime;

import util.ObjectUtils;

import java.util.Date;

import time.ReadableInstant;

import periodformat.DateTimeFormats;

import org.joda.convert.ToString;
import org.joda.time.DateTime;
import org.joda.time.Instant;

public abstract class AbstractInstant implements ReadableInstant {

    public final Date toDate() {
        return new Date(getMillis());
    }

    /**
     * Orders by milliseconds alone, so two instants with different chronologies can compare as 0
     * while equals is false; a non-ReadableInstant argument fails the cast.
     */
    @Override
    public final int compareTo(Object o) {
        ReadableInstant otherInstant = (ReadableInstant) o;
        if (this == otherInstant) { return 0; }
        long otherMillis = otherInstant.getMillis();
        long thisMillis = getMillis();
        return thisMillis == otherMillis ? 0 : (thisMillis < otherMillis ? -1 : 1);
    }

    @Override
    public final boolean equals(Object instant) {
        if(this == instant) { return true; }
        if(instant instanceof ReadableInstant) {
            ReadableInstant otherInstant = (ReadableInstant) instant;
            return getMillis() == otherInstant.getMillis() && ObjectUtils.equal(getChronology(), otherInstant.getChronology());
        }
        return false;
    }

    public DateTime toDateTime() {
        AbstractInstant instant = this;
        // Only the chronology's zone is carried over into the new DateTime.
        return new DateTime(instant.getMillis(), instant.getChronology().getZone());
    }

    @Override
    public final int hashCode() {
        long version = getMillis();
        // Folds the 64-bit value into 32 bits by XOR of its halves, e.g. 4294967298 (high 1, low
        // 2) gives 3.
        int i = (int) (version ^ (version >>> 32));
        return i + getChronology().hashCode();
    }

    @Override
    public Instant toInstant() {
        return new Instant(getMillis());
    }

    @Override
    @ToString
    public String toString() {
        ReadableInstant instant = this;
        return DateTimeFormats.DATE_TIME.print(instant);
    }
}
