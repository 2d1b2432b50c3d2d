package strings;

import java.text.Normalizer;
import java.util.Locale;
import java.util.Objects;

/**
 * Null-safe string checks and the search helpers of the list filters: a search compares
 * normalized texts (accents removed, lower case), so "Jose" finds "José".
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /**
     * Whether text holds part; a null text holds nothing.
     */
    public static boolean containsText(String text, String part) {
        return text != null && part != null && text.contains(part);
    }

    /**
     * Whether a word of an item matches a search token: the word holds the token.
     */
    public static boolean matches(String word, String token) {
        return containsText(word, token);
    }

    /**
     * Accents removed and lower case, for comparing search texts; null stays null.
     */
    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
}
