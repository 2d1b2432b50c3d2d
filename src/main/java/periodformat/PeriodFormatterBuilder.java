package periodformat;

import com.google.android.gms.internal.measurement.E_2;

import lists.ListUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Collects printer/parser pairs in one flat list. Each pair takes two slots: the printer at an
 * even index and the parser at the next odd one.
 */
public final class PeriodFormatterBuilder {

    static {
        new ConcurrentHashMap<>();
    }

    public ArrayList fields = new ArrayList();
    public boolean parseOnly;
    public boolean printOnly;
    /**
     * Holds the latest formatter for each field type, indexed by type.
     */
    public FieldFormatter[] fieldFormatters = new FieldFormatter[10];

    /**
     * Builds a printer and parser pair from the element pairs. A leading separator
     * that is not finished yet takes the pair built from the remaining elements.
     */
    public static E_2 build(
            List<Object> elementPairs, boolean parseOnly, boolean printOnly) {
        // With both flags set, neither a printer nor a parser would be returned.
        if (parseOnly && printOnly) {
            throw new IllegalStateException("Builder has created neither a printer nor a parser");
        }
        int size = elementPairs.size();
        // A leading separator that has no second part yet takes everything after its own two
        // slots.
        if (size >= 2 && elementPairs.get(0) instanceof Separator) {
            Separator sep = (Separator) elementPairs.get(0);
            if (sep.iParser == null && sep.iPrinter == null) {
                E_2 pair =
                        build(elementPairs.subList(2, size), parseOnly, printOnly);
                Printer printer = (Printer) pair.a;
                Parser parser = (Parser) pair.b;
                sep.iPrinter = printer;
                sep.iParser = parser;
                // The separator acts as both the printer and the parser.
                return new E_2(sep, sep);
            }
        }

        Object[] comp = createComposite(elementPairs);
        // parseOnly drops the printer, and printOnly drops the parser.
        if (parseOnly) {
            return new E_2(null, (Parser) comp[1]);
        } else if (printOnly) {
            return new E_2((Printer) comp[0], null);
        } else {
            return new E_2((Printer) comp[0], (Parser) comp[1]);
        }
    }

    /**
     * Internal method to create a Printer and/or Parser pair.
     *
     * @param pairs  the pairs of printers and parsers to create a composite from
     * @return element 0 is the composite printer, element 1 is the composite parser
     */
    public static Object[] createComposite(List<Object> pairs) {
        switch (pairs.size()) {
            case 0:
                return new Object[] {Empty.INSTANCE, Empty.INSTANCE};
            case 1:
                return new Object[] {pairs.get(0), pairs.get(1)};
            // Any list of two or more slots, even a single pair, becomes one Composite that acts
            // as both printer and parser.
            default:
                Composite comp = new Composite(pairs);
                return new Object[] {comp, comp};
        }
    }

    //-----------------------------------------------------------------------
    /**
     * Appends a printer/parser pair.
     *
     * @param printer  the printer to append
     * @param parser  the parser to append
     */
    public final void appendPrinterParser(Printer printer, Parser parser) {
        // The printer goes first and then the parser, which keeps every pair aligned to even
        // indexes.
        fields.add(printer); fields.add(parser);
        this.parseOnly |= (printer == null);
        this.printOnly |= (parser == null);
    }

    /**
     * Appends a field to the formatter.
     *
     * @param type  type of field to append
     */
    public final void appendField(int type) {
        FieldFormatter field = new FieldFormatter(type,
                this.fieldFormatters);
        this.appendPrinterParser(field, field);
        // Appending the same type again replaces this entry. A type outside the bounds of the
        // array throws ArrayIndexOutOfBoundsException.
        this.fieldFormatters[type] = field;
    }

    //-----------------------------------------------------------------------
    /**
     * Formats a single field with an optional affix.
     */
    public static final class FieldFormatter implements Printer, Parser {

        /** The type of the field to print. */
        public final int fieldType;
        /** The affix of the field, or null. */
        public final Affix affix;

        /**
         * Constructor used when appending a field.
         * @param fieldType  type of field
         */
        public FieldFormatter(int fieldType, FieldFormatter[] fieldFormatters) {
            this.fieldType = fieldType;
            // A new field starts without an affix; appendSuffix gives it one.
            this.affix = null;
        }

        /**
         * Creates a copy of the field with the literal appended to its affix.
         *
         * @param field  the field to copy
         * @param literal  the literal to append
         */
        public FieldFormatter(FieldFormatter field, LiteralAffix literal) {
            this.fieldType = field.fieldType;
            Affix originalAffix = field.affix;
            // An existing affix is wrapped, so suffixes stack in order: "Y" followed by "Z" gives
            // "YZ".
            if (originalAffix != null) {
                originalAffix = new SuffixedAffix(originalAffix, literal);
            } else {
                originalAffix = literal;
            }
            this.affix = originalAffix;
        }

    }

    //-----------------------------------------------------------------------
    /**
     * Appends a suffix to the last appended field.
     *
     * @param text text to use as the suffix
     * @throws IllegalStateException if no field exists to append to
     */
    public final void appendSuffix(String text) {
        LiteralAffix suffix = new LiteralAffix(text);
        Object originalPrinterObj = null;
        Object originalParserObj = null;

        if (this.fields.size() > 0) {
            originalPrinterObj = ListUtils.getFromEnd(2, this.fields);
            originalParserObj = ListUtils.getFromEnd(1, this.fields);
        }
        // The last two slots must hold the same FieldFormatter, meaning the last element appended
        // was a field. A separator or any other pair there is rejected.
        if (originalPrinterObj == null || originalParserObj == null
                || originalPrinterObj != originalParserObj
                || !(originalPrinterObj instanceof FieldFormatter)) {
            throw new IllegalStateException("No field to apply suffix to");
        }
        FieldFormatter old = (FieldFormatter) originalPrinterObj;
        // The suffix is added by building a copy of the field and putting it into both slots and
        // into the type table.
        FieldFormatter newField = new FieldFormatter(old, suffix);
        this.fields.set(this.fields.size() - 2, newField);
        this.fields.set(this.fields.size() - 1, newField);
        this.fieldFormatters[newField.fieldType] = newField;
    }

    //-----------------------------------------------------------------------
    /**
     * Flattens a list of printer/parser pairs into arrays of printers and parsers.
     */
    public static final class Composite implements Printer, Parser {

        /** The printer part. */
        public final Printer[] printers;
        /** The parser part. */
        public final Parser[] parsers;

        /**
         * Constructor.
         *
         * @param elementPairs the printer/parser pairs to combine
         */
        public Composite(List<Object> elementPairs) {
            List<Object> printerList = new ArrayList();
            List<Object> parserList = new ArrayList();

            int size = elementPairs.size();
            // Steps over the pairs: the even slot holds the printer and the odd slot the parser.
            // Slots that are not of the expected type are skipped.
            for (int i = 0; i < size; i += 2) {
                Object element = elementPairs.get(i);
                if (element instanceof Printer) {
                    // Nested composites are expanded into their parts, so the arrays never hold a
                    // Composite.
                    if (element instanceof Composite) {
                        Printer[] nestedPrinters = ((Composite) element).printers;
                        if (nestedPrinters != null) {
                            for (int j = 0; j < nestedPrinters.length; j++) {
                                printerList.add(nestedPrinters[j]);
                            }
                        }
                    } else {
                        printerList.add(element);
                    }
                }

                element = elementPairs.get(i + 1);
                if (element instanceof Parser) {
                    if (element instanceof Composite) {
                        Parser[] nestedParsers = ((Composite) element).parsers;
                        if (nestedParsers != null) {
                            for (int j = 0; j < nestedParsers.length; j++) {
                                parserList.add(nestedParsers[j]);
                            }
                        }
                    } else {
                        parserList.add(element);
                    }
                }
            }

            // An empty list gives null rather than a zero-length array.
            if (printerList.size() <= 0) {
                this.printers = null;
            } else {
                this.printers = (Printer[]) printerList.toArray(
                        new Printer[printerList.size()]);
            }
            if (parserList.size() <= 0) {
                this.parsers = null;
            } else {
                this.parsers = (Parser[]) parserList.toArray(
                        new Parser[parserList.size()]);
            }
        }

    }

    //-----------------------------------------------------------------------
    /**
     * Joins the elements before it with the elements after it; the second part
     * is set when the formatter is built.
     */
    public static final class Separator implements Printer, Parser {

        /** Printer of the elements before the separator. */
        public final Printer fixedPrinter;

        /** Parser of the elements before the separator. */
        public final Parser fixedParser;

        /** Printer of the elements after the separator. */
        public volatile Printer iPrinter;

        /** Parser of the elements after the separator. */
        public volatile Parser iParser;

        /**
         * Constructor.
         *
         * @param fixedPrinter  the printer of the elements before the separator
         * @param fixedParser  the parser of the elements before the separator
         */
        public Separator(Printer fixedPrinter, Parser fixedParser) {
            // The second part starts as null. build() treats that as unfinished and fills it in.
            this.fixedPrinter = fixedPrinter;
            this.fixedParser = fixedParser;
        }

    }

    //-----------------------------------------------------------------------
    /**
     * Supplies the text values of an affix.
     */
    public interface AffixProvider {
        /**
         * @return the values of the affix
         */
        String[] getValues();
    }

    /**
     * Base class of the affixes.
     */
    public abstract static class Affix implements AffixProvider {
        // values of the other fields' affixes that this affix must not match,
        // filled in once when the formatter is built
        public volatile String[] cachedValues;
    }

    /**
     * An affix made of a single literal text.
     */
    public static final class LiteralAffix extends Affix {
        public final String literal;

        public LiteralAffix(String text) {
            this.literal = text;
        }

        @Override
        public final String[] getValues() {
            // A new array is returned on each call.
            return new String[] {literal};
        }
    }

    /**
     * An affix made of another affix's values followed by a literal.
     */
    public static final class SuffixedAffix extends Affix {

        public final LiteralAffix suffix;
        public final String[] suffixedValues;

        public SuffixedAffix(Affix sourceAffix, LiteralAffix suffix) {
            this.suffix = suffix;

            HashSet values = new HashSet();
            String[] vals = sourceAffix.getValues();
            for (String val : vals) {
                // There is only one suffix value, so each source value gives exactly one result;
                // {"Y"} with "Z" gives {"YZ"}.
                String[] potentialVals = new String[] {this.suffix.literal};
                for (String suffixVal : potentialVals) {
                    // add all possibilities to the source value
                    values.add(val + suffixVal);
                }
            }
            this.suffixedValues = (String[]) values.toArray(new String[values.size()]);
        }

        @Override
        public final String[] getValues() {
            // The array is cloned so callers cannot change the stored values.
            return (String[]) suffixedValues.clone();
        }
    }

    //-----------------------------------------------------------------------
    /**
     * An empty printer and parser.
     */
    public static final class Empty implements Printer, Parser {
        public static final Empty INSTANCE = new Empty();
    }

}
