package util;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Text helpers for the search screens: a search key without accents or case, and the word match
 * used between such keys.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Lower-cases the text, strips accents ("Poupança" becomes "poupanca"), trims it and collapses
     * runs of whitespace into one space, so that splitting on " " gives the words. Null gives "".
     */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim().replaceAll("\\s+", " ");
    }

    /**
     * A word matches a keyword when it starts with it, so typing "sav" finds "Savings".
     */
    public static boolean matches(String word, String keyword) {
        return word.startsWith(keyword);
    }
}
