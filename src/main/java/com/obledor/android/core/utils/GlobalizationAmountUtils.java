/*
 * Formats money amounts with a DecimalFormat built from the stored currency configuration read
 * through ConfigData.getCurrencyPatterns. getDecimalFormat gathers three layers of prefix and
 * suffix text: the currency's own positive and negative patterns, the general currency patterns,
 * and defaults built from the symbol and code flags. For each of the four slots it takes the first
 * layer that is set, then applies separators and fraction digits. The format overloads build a new
 * formatter on every call, and getNumberOfDecimalPlaces reads its fraction digits from the same
 * builder.
 */
package com.obledor.android.core.utils;

import android.text.TextUtils;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.CurrencyPatterns;
import com.obledor.android.core.model.network.objects.globalization.CurrencySpec;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.regex.Pattern;

public class GlobalizationAmountUtils {

    /**
     * Quoted so that split treats "#" as a literal character; it divides a pattern into its prefix
     * and suffix parts.
     */
    public static final String patternSeparator = Pattern.quote("#");

    /**
     * The third argument is passed on as hideCurrency, so true leaves out both the symbol and the
     * code. getDecimalFormat runs outside the try, so configuration errors propagate. An amount
     * that new BigDecimal cannot parse, null included, is logged and gives "".
     */
    public static String format(String stringAmount, String currencyCode, Boolean useCurrency) {
        DecimalFormat decimalFormat = getDecimalFormat(currencyCode, useCurrency);

        try {
            return decimalFormat.format(new BigDecimal(stringAmount));
        } catch (Exception exception) {
            LogUtils.e("GlobalizationAmountUtils", exception.toString());
            return "";
        }
    }

    public static String format(BigDecimal stringAmount, String currencyCode, Boolean useCurrency) {
        DecimalFormat decimalFormat = getDecimalFormat(currencyCode, useCurrency);

        try {
            return decimalFormat.format(stringAmount);
        } catch (Exception exception) {
            LogUtils.e("GlobalizationAmountUtils", exception.toString());
            return "";
        }
    }

    public static String format(Float stringAmount, String currencyCode, Boolean useCurrency) {
        DecimalFormat decimalFormat = getDecimalFormat(currencyCode, useCurrency);

        try {
            return decimalFormat.format(stringAmount);
        } catch (Exception exception) {
            LogUtils.e("GlobalizationAmountUtils", exception.toString());
            return "";
        }
    }

    public static String format(Double stringAmount, String currencyCode, Boolean useCurrency) {
        DecimalFormat decimalFormat = getDecimalFormat(currencyCode, useCurrency);

        try {
            return decimalFormat.format(stringAmount);
        } catch (Exception exception) {
            LogUtils.e("GlobalizationAmountUtils", exception.toString());
            return "";
        }
    }

    // A pattern is split into prefix (index 0) and suffix (index 1); "$" stands for the symbol and "@" for the code.
    public static String selectPattern(Boolean negative, String[] pattern, String symbol, String currencyCode) {
        // Returns null unless the split gave exactly two parts, which means the pattern held
        // exactly one "#". A null tells getDecimalFormat to fall back to the next layer. With
        // symbol "€", the pattern "-$ #" gives prefix "-€ " for true and suffix "" for false.
        if (pattern == null || pattern.length != 2) {
            return null;
        }

        if (negative) {
            return pattern[0].replace("$", symbol).replace("@", currencyCode);
        }
        return pattern[1].replace("$", symbol).replace("@", currencyCode);

    }

    public static Integer getNumberOfDecimalPlaces(String currencyCode) {
        // Gives the currency's exponent when its spec sets one, otherwise the configured maximum
        // decimal digits; the currency flag passed here does not affect this value.
        return getDecimalFormat(currencyCode, true).getMaximumFractionDigits();
    }

    public static DecimalFormat getDecimalFormat(String currencyCode, Boolean hideCurrency) {

        // Starts from the current app locale's number format, so anything not overridden below,
        // such as grouping size and rounding mode, keeps that locale's default.
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(LocaleUtils.getCurrentLocale().getLocale());

        CurrencyPatterns currencyPatterns = ConfigData.getCurrencyPatterns();
        HashMap<String, CurrencySpec> currencySpecList = currencyPatterns.getCurrencySpecList();
        // Null for a currency code the configuration does not list. Every later use checks for
        // this and falls back to the general patterns and defaults.
        CurrencySpec currencySpec = currencySpecList.get(currencyCode);

        String decimalSeparator = currencyPatterns.getCurrencyDecimalSeparator();
        String groupingSeparator = currencyPatterns.getCurrencyGroupSeparator();


        String amountNegativePrefix = null;
        String amountNegativeSuffix = null;
        String amountPositivePrefix = null;
        String amountPositiveSuffix = null;

        String patternNegativePrefix = null;
        String patternNegativeSuffix = null;
        String patternPositivePrefix = null;
        String patternPositiveSuffix = null;

        String defaultNegativePrefix = "-";
        String defaultNegativeSuffix = "";
        String defaultPositivePrefix = "";
        String defaultPositiveSuffix = "";

        // A hidden or missing symbol becomes "", so "$" placeholders are removed and no default
        // symbol text is added below.
        String currencySymbol = hideCurrency || (currencySpec == null || currencySpec.getSymbol() == null) ? "" : currencySpec.getSymbol();
        currencyCode = hideCurrency ? "" : currencyCode;

        // The -1 limit keeps a trailing empty part, so "-$#" splits into two parts and is accepted
        // rather than rejected by the length check in selectPattern.
        String[] negativePattern = currencySpec == null || currencySpec.getNegativePattern() == null ? null : currencySpec.getNegativePattern().split(patternSeparator, -1);
        patternNegativePrefix = selectPattern(true, negativePattern, currencySymbol, currencyCode);
        patternNegativeSuffix = selectPattern(false, negativePattern, currencySymbol, currencyCode);

        String[] positivePattern = (currencySpec == null || currencySpec.getPositivePattern() == null) ? null : currencySpec.getPositivePattern().split(patternSeparator, -1);
        patternPositivePrefix = selectPattern(true, positivePattern, currencySymbol, currencyCode);
        patternPositiveSuffix = selectPattern(false, positivePattern, currencySymbol, currencyCode);

        String[] negativePatternCurrency = currencyPatterns.getCurrencyNegativePattern() == null ? null : currencyPatterns.getCurrencyNegativePattern().split(patternSeparator, -1);

        amountNegativePrefix = selectPattern(true, negativePatternCurrency, currencySymbol, currencyCode);
        amountNegativeSuffix = selectPattern(false, negativePatternCurrency, currencySymbol, currencyCode);


        String[] positivePatternCurrency = currencyPatterns.getCurrencyPositivePattern() == null ? null : currencyPatterns.getCurrencyPositivePattern().split(patternSeparator, -1);

        amountPositivePrefix = selectPattern(true, positivePatternCurrency, currencySymbol, currencyCode);
        amountPositiveSuffix = selectPattern(false, positivePatternCurrency, currencySymbol, currencyCode);


        // With the symbol on the right, both default suffixes become a space plus the symbol. On
        // the left, the symbol goes before the sign, giving "€ -" for negatives and "€ " for
        // positives.
        boolean showCurrencySymbol = currencyPatterns.getCurrencySymbol() && !currencySymbol.trim().isEmpty();
        if (showCurrencySymbol) {
            if (currencyPatterns.getCurrencyToTheRight()) {
                defaultNegativeSuffix = " " + currencySymbol;
                defaultPositiveSuffix = " " + currencySymbol;
            } else {
                defaultNegativePrefix = String.format("%1$s%2$s%3$s", currencySymbol, " ", defaultNegativePrefix);
                defaultPositivePrefix = String.format("%1$s%2$s%3$s", currencySymbol, " ", defaultPositivePrefix);
            }
        }

        // The code goes outside the symbol text with the configured separator. Left placement with
        // separator " " turns "€ -" into "EUR € -", and right placement turns " €" into " € EUR".
        boolean showCurrencyCode = currencyPatterns.getCurrencyCode() && !currencyCode.trim().isEmpty();
        if (showCurrencyCode) {
            if (currencyPatterns.getCurrencyCodeToTheRight()) {
                defaultNegativeSuffix = defaultNegativeSuffix + currencyPatterns.getCurrencyCodeSeparator() + currencyCode;
                defaultPositiveSuffix = defaultPositiveSuffix + currencyPatterns.getCurrencyCodeSeparator() + currencyCode;
            } else {
                defaultNegativePrefix = String.format("%1$s%2$s%3$s", currencyCode, currencyPatterns.getCurrencyCodeSeparator(), defaultNegativePrefix);
                defaultPositivePrefix = String.format("%1$s%2$s%3$s", currencyCode, currencyPatterns.getCurrencyCodeSeparator(), defaultPositivePrefix);
            }
        }

        // The currency's own pattern wins, then the general pattern, then the defaults built above.
        amountNegativePrefix = patternNegativePrefix == null ? (amountNegativePrefix == null ? defaultNegativePrefix : amountNegativePrefix) : patternNegativePrefix;

        amountNegativeSuffix = patternNegativeSuffix == null ? (amountNegativeSuffix == null ? defaultNegativeSuffix : amountNegativeSuffix) : patternNegativeSuffix;

        amountPositivePrefix = patternPositivePrefix == null ? (amountPositivePrefix == null ? defaultPositivePrefix : amountPositivePrefix) : patternPositivePrefix;

        amountPositiveSuffix = patternPositiveSuffix == null ? (amountPositiveSuffix == null ? defaultPositiveSuffix : amountPositiveSuffix) : patternPositiveSuffix;

        // Leading whitespace is cut from prefixes and trailing spaces from suffixes, so only the
        // outer padding goes. A prefix "  € " becomes "€ ", keeping the space next to the number.
        if(!TextUtils.isEmpty(amountNegativePrefix)) {
            int x = 0;
            while (x < amountNegativePrefix.length() && Character.isWhitespace(amountNegativePrefix.charAt(x))) {
                x++;
            }
            if (x != 0)
                amountNegativePrefix = amountNegativePrefix.substring(x);
        }
        decimalFormat.setNegativePrefix(amountNegativePrefix);

        if(!TextUtils.isEmpty(amountNegativeSuffix)) {
            int x = amountNegativeSuffix.length();
            while (x > 0 && amountNegativeSuffix.charAt(x - 1) == ' ') {
                x--;
            }
            if (x != amountNegativeSuffix.length())
                amountNegativeSuffix = amountNegativeSuffix.substring(0, x);
        }
        decimalFormat.setNegativeSuffix(amountNegativeSuffix);

        if(!TextUtils.isEmpty(amountPositivePrefix)) {
            int x = 0;
            while (x < amountPositivePrefix.length() && Character.isWhitespace(amountPositivePrefix.charAt(x))) {
                x++;
            }
            if (x != 0)
                amountPositivePrefix = amountPositivePrefix.substring(x);
        }
        decimalFormat.setPositivePrefix(amountPositivePrefix);

        if(!TextUtils.isEmpty(amountPositiveSuffix)) {
            int x = amountPositiveSuffix.length();
            while (x > 0 && amountPositiveSuffix.charAt(x - 1) == ' ') {
                x--;
            }
            if (x != amountPositiveSuffix.length())
                amountPositiveSuffix = amountPositiveSuffix.substring(0, x);
        }
        decimalFormat.setPositiveSuffix(amountPositiveSuffix);

        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        // Only the first character of each configured separator is used. An empty decimal
        // separator falls back to the locale's, while an empty grouping separator turns grouping
        // off instead.
        if (!decimalSeparator.isEmpty())
            symbols.setDecimalSeparator(currencyPatterns.getCurrencyDecimalSeparator().charAt(0));
        else
            symbols.setDecimalSeparator(DecimalFormatSymbols.getInstance(LocaleUtils.getCurrentLocale().getLocale()).getDecimalSeparator());
        if (!groupingSeparator.isEmpty())
            symbols.setGroupingSeparator(currencyPatterns.getCurrencyGroupSeparator().charAt(0));
        else
            decimalFormat.setGroupingUsed(false);
        decimalFormat.setDecimalFormatSymbols(symbols);

        // A currency exponent fixes both bounds, so exponent 2 always shows two decimals ("5.00"
        // for 5 with a '.' separator) and exponent 0 shows none. Without an exponent the
        // configured minimum and maximum apply, and extra digits are rounded by DecimalFormat's
        // default half-even mode.
        decimalFormat.setMinimumFractionDigits(currencySpec == null || currencySpec.getExponent() == null ? currencyPatterns.getCurrencyDecimalDigitsMinimum() :currencySpec.getExponent());
        decimalFormat.setMaximumFractionDigits(currencySpec == null || currencySpec.getExponent() == null ? currencyPatterns.getCurrencyDecimalDigitsMaximum() :currencySpec.getExponent());

        return decimalFormat;
    }
}
