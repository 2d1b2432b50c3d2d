package app.ui.helpers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;

/**
 * Locale-aware number parsing, plus small bit-level helpers.
 */
public final class NumberParser {
    /**
     * Parses a number string using the specified DecimalFormat and returns the parsed Double value.
     * <p>
     * If the DecimalFormat parameter is non-null and the string is not a single separator character,
     * the method first attempts a direct double conversion.
     * If that fails, it removes the currency symbol (or, when it is absent, all other non-digit,
     * non-separator characters), removes grouping separators and normalizes the decimal separator
     * (if applicable) before parsing.
     * If the DecimalFormat parameter is null, the method attempts to parse the string as a simple double value.
     * Returns {@code 0.0} if the string cannot be parsed successfully.
     *
     * @param number                        The number string to parse.
     * @param decimalFormatter              The DecimalFormat used to guide parsing behavior; may be {@code null}.
     * @param allowGroupingCharacterInNumber If {@code false}, grouping separators are removed and the decimal
     *                                       separator is replaced by a dot before parsing.
     * @return The parsed number as a Double, or {@code 0.0} if parsing fails.
     */
    public static Double parseNumber(String number, DecimalFormat decimalFormatter, boolean allowGroupingCharacterInNumber) {
        // number must not be null. Both branches dereference it, and the null check only covers
        // the formatter.
        if (decimalFormatter != null) {
            // A lone separator such as "," or "." counts as zero rather than a parse failure.
            if (isLocaleSeparator(number, decimalFormatter)) {
                return 0.0;
            } else {
                try {
                    // Tentar fazer parsing assumindo que a string está num formato internacional de números.
                    return new BigDecimal(number).doubleValue();
                } catch (NumberFormatException e) {
                    DecimalFormatSymbols decimalFormatSymbols = decimalFormatter.getDecimalFormatSymbols();

                    // Tratar strings com moeda ou outros caracteres não numéricos
                    String currencySymbol;
                    // The fallback gathers every non-digit, non-separator character into one
                    // string. Removal only works when those characters are contiguous. "12 kg"
                    // becomes "12", but "a1b" keeps both letters and ends as 0.0.
                    if (number.indexOf(decimalFormatSymbols.getCurrencySymbol()) == -1) {
                        StringBuilder currencySymbolBuilder = new StringBuilder();
                        for (int index = 0; index < number.length(); index++) {
                            String character = String.valueOf(number.charAt(index));
                            if (!isLocaleSeparator(character, decimalFormatter) && !character.matches("\\d+")) {
                                currencySymbolBuilder.append(character);
                            }
                        }
                        currencySymbol = currencySymbolBuilder.toString();
                    } else {
                        currencySymbol = String.valueOf(decimalFormatSymbols.getCurrencySymbol());
                    }

                    String parsedAmount = number.replace(currencySymbol, "");

                    // Ajustar para usar separadores conforme o locale
                    if (!allowGroupingCharacterInNumber) {
                        String groupingSeparator = String.valueOf(decimalFormatSymbols.getGroupingSeparator());
                        parsedAmount = parsedAmount.replace(groupingSeparator, "");
                        groupingSeparator = String.valueOf(decimalFormatSymbols.getDecimalSeparator());
                        parsedAmount = parsedAmount.replace(groupingSeparator, ".");
                    }

                    try {
                        // Tentar fazer parsing assumindo que a string está num formato internacional de números.
                        return Double.parseDouble(parsedAmount.trim());
                    } catch (NumberFormatException ex) {
                        return 0.0;
                    }
                }
            }
        } else {
            try {
                return Double.parseDouble(number);
            } catch (NumberFormatException ex) {
                return 0.0;
            }
        }
    }

    /**
     * True only when the whole string is one separator: the locale's two, or a literal '.' or ','.
     */
    public static boolean isLocaleSeparator(String number, DecimalFormat decimalFormatter) {
        DecimalFormatSymbols decimalFormatSymbols = decimalFormatter.getDecimalFormatSymbols();
        String groupingSeparator = String.valueOf(decimalFormatSymbols.getGroupingSeparator());
        return number.equals(String.valueOf(decimalFormatSymbols.getDecimalSeparator())) ||
                number.equals(groupingSeparator) ||
                number.equals(".") ||
                number.equals(",");
    }

    public byte[] copyRange(byte[] original, int offset, int size) {
        // The end index is offset + size. An offset past the array length throws. A range running
        // past the end is zero-padded.
        return Arrays.copyOfRange(original, offset, size + offset);
    }

    public static int mixK1(int k1) {
        // The product is computed in long and truncated to int, which matches int overflow. It is
        // then rotated left 15 bits and multiplied again.
        return (int) (Integer.rotateLeft((int) (k1 * -862048943L), 15) * 461845907L);
    }

    public static int decodeZigZag32(int n) {
        // ZigZag decoding: 4 gives 2, 3 gives -2, 1 gives -1.
        return n >>> 1 ^ -(n & 1);
    }

    public static long decodeZigZag64(long n) {
        return n >>> 1 ^ -(n & 1L);
    }
}
