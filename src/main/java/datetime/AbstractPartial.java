/*
 * Base for year-month-day partials whose values and chronology are read by casting itself to
 * Joda-Time's LocalDate. Equality and hashing walk the three fields, using both values and field
 * types, and then the chronology.
 */
package datetime;

import text.StringConcat;

import util.ObjectUtils;

import time.Chronology;
import time.DateTimeField;
import time.ReadablePartial;

import org.joda.time.DateTimeFieldType;
import org.joda.time.LocalDate;

public abstract class AbstractPartial implements ReadablePartial, Comparable<ReadablePartial> {

    @Override
    public boolean equals(Object partial) {
        if (this == partial) { return true; }
        if(partial instanceof ReadablePartial) {
            ReadablePartial other = (ReadablePartial) partial;
            // Only indexes 0 to 2 are compared, matching the three fields getFieldType knows.
            for (int i = 0; i < 3; i++) {
                if(((LocalDate)this).getValue(i) != other.getValue(i)) { return false; }
                // Field types are compared by reference.
                if (getFieldType(i) != other.getFieldType(i)) { return false; }
            }
            return ObjectUtils.equal(((LocalDate)this).getChronology(), other.getChronology());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int total = 157;
        for (int i = 0, isize = 3; i < isize; i++) {
            // Starts at 157 and multiplies by 23 before each value and type hash, so after value
            // v0 the total is 3611 + v0.
            total = 23 * total + ((LocalDate)this).getValue(i);
            total = 23 * total + getFieldType(i).hashCode();
        }
        total += ((LocalDate)this).getChronology().hashCode();
        return total;
    }

    @Override
    public final DateTimeFieldType getFieldType(int  i) {
        Chronology chron = ((LocalDate)this).getChronology();
        Object o;
        // Index 0 maps to year, 1 to month of year and 2 to day of month; any other index, e.g. 3,
        // throws IndexOutOfBoundsException.
        if(i != 0){
            if(i != 1){
                if(i != 2){
                    throw new IndexOutOfBoundsException(StringConcat.concat(i, "Invalid index: "));
                }
                o = chron.dayOfMonth();
            } else { o = chron.monthOfYear(); }
        } else { o = chron.year(); }
        return ((DateTimeField) o).getType();
    }
}
