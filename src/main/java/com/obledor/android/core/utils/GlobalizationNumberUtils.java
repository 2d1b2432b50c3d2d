/*
 * Formats numbers for display with the locale's DecimalFormat, adjusted by the configured
 * NumberPatterns. The String and BigDecimal paths round to the wanted scale with HALF_DOWN before
 * formatting, while the Float path leaves rounding to DecimalFormat; all paths end in
 * getDecimalFormat. A decimals value of -1 means the current locale currency's fraction digits,
 * and the one-argument overloads use 2.
 */
package com.obledor.android.core.utils;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.NumberPatterns;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.NumberFormat;

public class GlobalizationNumberUtils {

    public static String formatNumberToDisplay(String value) {
        return formatNumberToDisplayXDecimals(value, 2);
    }

    /**
     * Accepts a comma or a dot as the decimal mark: commas become dots, so "12,345" is read as
     * 12.345 and, with 2 decimals, rounds HALF_DOWN to 12.34. Text with both separators or
     * non-numeric text makes BigDecimal throw NumberFormatException to the caller. Null or empty
     * text gives null.
     */
    public static String formatNumberToDisplayXDecimals(String value, int decimals) {
        if (value == null || value.isEmpty()) {
            return null;
        }

        final int localeDefaultDecimals;

        if (!(decimals== -1)) {
            localeDefaultDecimals = decimals;
        } else {
            localeDefaultDecimals = NumberFormat.getCurrencyInstance(LocaleUtils.getCurrentLocale().getLocale()).getMaximumFractionDigits();
        }

        final String localeFormat = value.replaceAll(",", ".");
        BigDecimal number = new BigDecimal(localeFormat)
                .setScale(localeDefaultDecimals, RoundingMode.HALF_DOWN);

        return formatNumberToDisplayXDecimals(number, decimals);
    }

    public static String formatNumberToDisplay(BigDecimal value) {
        return formatNumberToDisplayXDecimals(value, 2);
    }

    public static String formatNumberToDisplay(Float value) {
        return formatNumberToDisplayXDecimals(value, 2);
    }

    /**
     * Rounds to the scale first, so the formatter prints already-rounded digits and its own
     * rounding mode has no effect. A NumberFormatException while formatting falls back to the
     * plain, already-scaled digits.
     */
    public static String formatNumberToDisplayXDecimals(BigDecimal value, int decimals) {
        String result;

        try {
            final int localeDefaultDecimals;
            if (!(decimals== -1)) {
                localeDefaultDecimals = decimals;
            } else {
                localeDefaultDecimals = NumberFormat.getCurrencyInstance(LocaleUtils.getCurrentLocale().getLocale()).getMaximumFractionDigits();
            }

            value = value.setScale(localeDefaultDecimals, RoundingMode.HALF_DOWN);

            result = getDecimalFormat(decimals).format(value);
        } catch (NumberFormatException ex) {
            result = value.toPlainString();
        }

        return result;
    }

    /**
     * Formats the float's binary value directly, so DecimalFormat's default HALF_EVEN rounding
     * applies. Any exception is logged and yields an empty string.
     */
    public static String formatNumberToDisplayXDecimals(Float value, int decimals) {
        final Format format = getDecimalFormat(decimals);

        try {
            return format.format(value);
        } catch (Exception e) {
            LogUtils.e("GlobalizationNumberUtils", e.toString());
            return "";
        }
    }

    /**
     * Builds a locale number format using the configured negative pattern and separators.
     *
     * @param decimals the number of fraction digits, or -1 to use the locale currency's fraction digits
     * @return the configured decimal format
     */
    public static DecimalFormat getDecimalFormat(int decimals) {
        // The cast holds only when the locale's NumberFormat is a DecimalFormat.
        final NumberFormat nf = NumberFormat.getInstance(LocaleUtils.getCurrentLocale().getLocale());
        final DecimalFormat df = (DecimalFormat)nf;

        final NumberPatterns numberPatternsConfig = ConfigData.getNumberPatterns();
        if (!numberPatternsConfig.getNegativePattern().isEmpty()){
            // A configured negative pattern replaces the locale's negative prefix and suffix,
            // unless it maps to Undefined.
            NegativePattern negativePattern = NegativePattern.getNegativeValueOf(numberPatternsConfig.getNegativePattern());
            if (negativePattern != NegativePattern.Undefined) {
                df.setNegativePrefix(negativePattern.prefix);
                df.setNegativeSuffix(negativePattern.suffix);
            }
        }
        // getDecimalFormatSymbols returns a copy, so the changed symbols take effect only through
        // setDecimalFormatSymbols. An empty configured separator keeps the locale's, and only the
        // first character of a longer one is used.
        DecimalFormatSymbols decimalFormatSymbols = df.getDecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(!numberPatternsConfig.getDecimalSeparator().isEmpty() ? numberPatternsConfig.getDecimalSeparator().charAt(0) : decimalFormatSymbols.getDecimalSeparator());
        decimalFormatSymbols.setGroupingSeparator(!numberPatternsConfig.getGroupSeparator().isEmpty() ? numberPatternsConfig.getGroupSeparator().charAt(0) : decimalFormatSymbols.getGroupingSeparator());
        df.setDecimalFormatSymbols(decimalFormatSymbols);

        final int localeMinimumDecimals;
        final int localeMaximumDecimals;

        // Equal minimum and maximum fix the digit count, so decimals 2 prints 5 as 5.00 with the
        // configured decimal separator.
        if (!(decimals== -1)) {
            localeMinimumDecimals = decimals;
            localeMaximumDecimals = decimals;
        } else {
            localeMinimumDecimals  = NumberFormat.getCurrencyInstance(LocaleUtils.getCurrentLocale().getLocale()).getMinimumFractionDigits();
            localeMaximumDecimals = NumberFormat.getCurrencyInstance(LocaleUtils.getCurrentLocale().getLocale()).getMaximumFractionDigits();
        }

        df.setMinimumFractionDigits(localeMinimumDecimals);
        df.setMaximumFractionDigits(localeMaximumDecimals);
        return df;
    }
}
