package periodformat;

/**
 * Adapts a FieldParser to the DateTimeParser interface.
 */
public final class FieldParserAdapter implements DateTimeParser, FieldParser {

    /** The parser to wrap. */
    public final FieldParser delegate;

    /**
     * The delegate is not checked for null; wrap() returns null for a null parser instead of
     * building an adapter.
     */
    public FieldParserAdapter(FieldParser delegate) {
        this.delegate = delegate;
    }

    //-----------------------------------------------------------------------
    /**
     * Wraps the field parser in an adapter.
     * <p>
     * This first checks whether the field parser is a known adapter and if so
     * the inner parser is returned.
     * If the instance passed in is already a {@link DateTimeParser} then it is returned.
     * Otherwise, a new adapter is returned linking to the specified parser.
     *
     * @param parser  the parser to wrap, may be null
     * @return the wrapped parser, null if the parser is null
     */
    public static DateTimeParser wrap(FieldParser parser) {
        // The other adapter is unwrapped rather than nested inside a second one.
        if (parser instanceof DateTimeParserAdapter) {
            DateTimeParserAdapter dateTimeParser = (DateTimeParserAdapter) parser;
            return dateTimeParser.parser;
        } else if (parser instanceof DateTimeParser) {
            // A parser that already implements DateTimeParser is returned as is, with no wrapper.
            return (DateTimeParser) parser;
        } else if (parser == null) {
            return null;
        }
        return new FieldParserAdapter(parser);
    }

    //-----------------------------------------------------------------------
    @Override
    public final int estimateParsedLength() {
        return this.delegate.estimateParsedLength();
    }

    /**
     * parse and parseInto make the same delegate call, so both interfaces return the same
     * position.
     */
    @Override
    public final int parse(ParseBucket bucket, String text, int position) {
        return this.delegate.parseInto(bucket, text, position);
    }

    /**
     * Compares this object with the specified object for equality.
     *
     * @param o  the object to compare with
     * @return true if equal, false otherwise
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FieldParserAdapter == false) {
            return false;
        }
        FieldParserAdapter other = (FieldParserAdapter) o;
        // Adapters are equal when their delegates are equal, and hashCode uses the delegate too,
        // so the two stay consistent.
        return this.delegate.equals(other.delegate);
    }

    @Override
    public final int parseInto(ParseBucket bucket, String text, int position) {
        return this.delegate.parseInto(bucket, text, position);
    }

    /**
     * Gets the hash code.
     *
     * @return the hash code
     */
    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

}
