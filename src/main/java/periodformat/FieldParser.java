package periodformat;

/**
 * Interface for parsing text into a parse bucket.
 */
public interface FieldParser {

    /**
     * Estimates the number of characters that will be parsed.
     *
     * @return estimated parsed length
     */
    int estimateParsedLength();

    /**
     * Parses the text starting at the given position into the bucket.
     *
     * @param bucket  the bucket to parse into
     * @param text  the text to parse
     * @param position  position to start parsing from
     * @return the new position
     */
    int parseInto(ParseBucket bucket, String text, int position);

}
