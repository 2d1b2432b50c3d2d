/*
 * Builds once and caches a combined period printer and parser: fields 0 to 3 with the suffixes Y,
 * M, W and D, then a separator whose second part holds fields 4, 5 and 9 with H, M and S.
 * getFormatter edits a PeriodFormatterBuilder's pair list directly to insert the separator, then
 * calls build to fill the separator's second part. Last, it stores on each field's affix the other
 * fields' affix values it must not match.
 */
package periodformat;

import com.google.android.gms.internal.measurement.E_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class PeriodFormats {

    /**
     * Null until the first getFormatter call, which then keeps returning it.
     */
    public static E_2 formatter;

    /**
     * Lazily builds and caches the period formatter: the fields 0 to 3 with the
     * suffixes "Y", "M", "W" and "D", a separator, and the fields 4, 5 and 9 with
     * the suffixes "H", "M" and "S".
     *
     * @return the formatter
     */
    public static E_2 getFormatter() {
        if (formatter == null) {
            PeriodFormatterBuilder builder = new PeriodFormatterBuilder();
            // A builder without a list gets one; an existing list is cleared so no earlier pairs
            // carry over.
            ArrayList fields = builder.fields;
            if (fields == null) {
                builder.fields = new ArrayList<>();
            } else {
                fields.clear();
            }
            builder.parseOnly = false;
            builder.printOnly = false;
            // Indexed by field type: appendField and appendSuffix store each field at its type, so
            // the types used must stay below 10.
            builder.fieldFormatters = new PeriodFormatterBuilder.FieldFormatter[10];
            PeriodFormatterBuilder.Empty empty = new PeriodFormatterBuilder.Empty();
            builder.appendPrinterParser(empty, empty);

            builder.appendField(0);
            builder.appendSuffix("Y");

            builder.appendField(1);
            builder.appendSuffix("M");

            builder.appendField(2);
            builder.appendSuffix("W");

            builder.appendField(3);
            builder.appendSuffix("D");

            // Replace the pairs after the last separator (or all pairs) with a separator
            // that holds them; the fields appended later become its second part.
            ArrayList pairs = builder.fields;
            List afterSeparator = pairs;
            // Pairs sit at even (printer) and odd (parser) indexes, so the scan steps back two at
            // a time and tests each parser slot. Here the list holds 10 entries, the empty pair
            // and four fields: end goes 10, 8 and down to 0, no separator is found, and
            // afterSeparator stays the whole list.
            if (pairs.size() != 0) {
                int end = pairs.size();
                PeriodFormatterBuilder.Separator lastSeparator;
                while (true) {
                    int parserIndex = end - 1;
                    if (parserIndex < 0) {
                        lastSeparator = null;
                        break;
                    }
                    if (pairs.get(parserIndex) instanceof PeriodFormatterBuilder.Separator) {
                        lastSeparator = (PeriodFormatterBuilder.Separator) pairs.get(parserIndex);
                        afterSeparator = pairs.subList(end, pairs.size());
                        break;
                    }
                    end -= 2;
                }
                // A separator as the last pair would leave nothing between it and the new one.
                if (lastSeparator != null && afterSeparator.size() == 0) {
                    throw new IllegalStateException("Cannot have two adjacent separators");
                }
                Object[] composite = PeriodFormatterBuilder.createComposite(afterSeparator);
                // afterSeparator is either the list itself or a view of it, so clearing it removes
                // those pairs from the builder. The separator is then added twice to form one
                // pair, which leaves [separator, separator] here.
                afterSeparator.clear();
                PeriodFormatterBuilder.Separator separator =
                        new PeriodFormatterBuilder.Separator((Printer) composite[0], (Parser) composite[1]);
                afterSeparator.add(separator);
                afterSeparator.add(separator);
            } else {
                PeriodFormatterBuilder.Separator separator = new PeriodFormatterBuilder.Separator(
                        PeriodFormatterBuilder.Empty.INSTANCE, PeriodFormatterBuilder.Empty.INSTANCE);
                builder.appendPrinterParser(separator, separator);
            }

            builder.appendField(4);
            builder.appendSuffix("H");

            builder.appendField(5);
            builder.appendSuffix("M");

            builder.appendField(9);
            builder.appendSuffix("S");

            // The list now starts with an unfilled separator, so build recursively builds the
            // pairs after it (fields 4, 5 and 9). It stores them in the separator and returns the
            // separator for both halves.
            E_2 built = PeriodFormatterBuilder.build(builder.fields, builder.parseOnly, builder.printOnly);

            // Give each field's affix the values of the other fields' affixes that it must not match
            for (PeriodFormatterBuilder.FieldFormatter field : builder.fieldFormatters) {
                if (field != null) {
                    PeriodFormatterBuilder.FieldFormatter[] allFields = builder.fieldFormatters;
                    HashSet<Object> prefixes = new HashSet<>();
                    HashSet<PeriodFormatterBuilder.AffixProvider> otherAffixes = new HashSet<>();
                    for (PeriodFormatterBuilder.FieldFormatter other : allFields) {
                        if (other != null && !field.equals(other)) {
                            prefixes.add(null);
                            otherAffixes.add(other.affix);
                        }
                    }
                    PeriodFormatterBuilder.Affix affix = field.affix;
                    if (affix != null && affix.cachedValues == null) {
                        String[] values = affix.getValues();
                        int shortestLength = Integer.MAX_VALUE;
                        String shortest = null;
                        for (String value : values) {
                            if (value.length() < shortestLength) {
                                shortestLength = value.length();
                                shortest = value;
                            }
                        }
                        HashSet<String> conflicting = new HashSet<>();
                        for (PeriodFormatterBuilder.AffixProvider other : otherAffixes) {
                            if (other != null) {
                                for (String value : other.getValues()) {
                                    // A value conflicts when it is longer than this affix's
                                    // shortest value, or when it differs from it only in letter
                                    // case.
                                    if (value.length() > shortestLength
                                            || value.equalsIgnoreCase(shortest) && !value.equals(shortest)) {
                                        conflicting.add(value);
                                    }
                                }
                            }
                        }
                        // Here every suffix is one letter, so none is longer than the shortest.
                        // The only case-insensitive match, M against the other M, is equal, so
                        // each cachedValues becomes an empty array.
                        affix.cachedValues = conflicting.toArray(new String[conflicting.size()]);
                    }
                }
            }
            builder.fieldFormatters = builder.fieldFormatters.clone();
            // Assigned only after the affix pass, so the cached formatter's affixes are already
            // set.
            formatter = built;
        }

        return formatter;
    }

}
