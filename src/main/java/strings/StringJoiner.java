package strings;

/**
 * Texts put together from parts, as "a + b + c" does: a null part reads "null".
 */
public final class StringJoiner {

    private StringJoiner() {
    }

    public static String join(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            text.append(part);
        }
        return text.toString();
    }

    public static String concat(Object... parts) {
        return join(parts);
    }

    public static String concatenate(Object... parts) {
        return join(parts);
    }
}
