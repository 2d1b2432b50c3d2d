/*
 * Formats monetary amounts for display, mostly by forwarding to GlobalizationAmountUtils. One
 * overload of formatCurrencyWithoutSymbol formats the text itself with NumberFormat and the
 * session's language region settings, and formatBalanceTextColor uses it to write an amount and a
 * currency name into TextViews colored by sign. getCurrencyByName looks a currency up in the JSON
 * list stored in ConfigData. CurrencyPatternEnum holds the placeholder tokens used in amount
 * patterns.
 */
package com.obledor.android.core.utils;

import com.google.gson.Gson;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.obledor.android.core.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.currencies.Currency;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Deprecated
public class CurrencyUtils {
    @Deprecated
    public static Integer getNumberOfDecimalPlaces(String currency) {
        return GlobalizationAmountUtils.getNumberOfDecimalPlaces(currency);
    }
    /**
     * Placeholder tokens for amount patterns; DefaultPattern is built from the Value and Currency
     * tokens.
     */
    public enum CurrencyPatternEnum {
        Symbol("{Symbol}"),
        Value("{Value}"),
        Currency("{Currency}"),
        DefaultPattern("{Value} {Currency}");

        private String value;

        CurrencyPatternEnum(String value) {
            this.setValue(value);
        }

        /**
         * True when the text contains at least one of the Symbol, Value or Currency tokens;
         * DefaultPattern needs no separate check because it contains the Value token. A null
         * argument throws NullPointerException.
         */
        public static boolean matches(String patternValue) {
            return patternValue.contains(Symbol.value)
                    || patternValue.contains(Value.value)
                    || patternValue.contains(Currency.value);
        }

        public String getValue() {
            return value;
        }

        /**
         * Enum constants are shared instances, so changing a value here changes the token for
         * every caller.
         */
        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Passes false as the third argument, while the other forwarding overloads pass true.
     */
    @Deprecated
    public static String formatCurrencyWithPattern(String pattern, Double value) {
        return GlobalizationAmountUtils.format(value, pattern, false);
    }

    /**
     * forceLocale and useGroupingSymbol are ignored; an empty or null value returns an empty
     * string without calling the formatter.
     */
    @Deprecated
    public static String formatCurrencyWithoutSymbol(String value, String currency, boolean forceLocale, boolean useGroupingSymbol) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return GlobalizationAmountUtils.format(value, currency, true);
    }

    /**
     * The Double parameter named currency is passed as the amount, and the String named value is
     * passed as the second argument.
     */
    @Deprecated
    public static String formatValueToAmount(String value, Double currency) {
        return GlobalizationAmountUtils.format(currency, value, true);
    }



    @Deprecated
    public static String formatCurrencyWithPattern(String pattern, Double value, boolean forceLocale, boolean useGroupingSymbol) {
        if (value == null) return null;

        return GlobalizationAmountUtils.format(value, pattern, true);
    }

    @Deprecated
    public static String formatValueToAmount(String value, Double currency, boolean forceLocale, boolean useGroupingSymbol) {
        if (currency == null) return null;

        return GlobalizationAmountUtils.format(currency, value, true);
    }

    /**
     * Parses the text with a NumberFormat for the current locale, or English when forceLocale is
     * false, and reformats it. When the region uses the default currency, the same NumberFormat
     * parses and formats, so the grouping and decimal symbols follow that locale. Otherwise the
     * number is printed with a dot and exactly decimalPlaces digits, with the minus sign placed by
     * the region. Parse failures are logged and return an empty string.
     */
    @Deprecated
    public static String formatCurrencyWithoutSymbol(String currency, Integer decimalPlaces, boolean forceLocale, boolean useGroupingSymbol) {
        if (TextUtils.isEmpty(currency))
            return "";
        String formatedCurrency = "";
        Locale locale = forceLocale ? LocaleUtils.getCurrentLocale().getLocale() : Locale.ENGLISH;
        NumberFormat nf = NumberFormat.getInstance(locale);
        // decimalPlaces is unboxed here, so null throws NullPointerException; only the minimum
        // digit count is set.
        nf.setMinimumFractionDigits(decimalPlaces);

        nf.setGroupingUsed(useGroupingSymbol);

        boolean isNegative = false;
        if (SessionInformation.getSingleton().getLanguageRegionDefinition().isUseDefaultCurrency()) {
            try {
                Double parsed = nf.parse(currency).doubleValue();
                return nf.format(parsed);
            } catch (ParseException e) {
                LogUtils.e("CurrencyUtils", e.toString());
                return "";
            }

        } else {
            // A negative amount is detected only from a leading minus in the raw text.
            if (currency.startsWith("-"))
                isNegative = true;
        }

        LanguageRegionDefinition lRD = SessionInformation.getSingleton().getLanguageRegionDefinition();
        try {
            Double parsed = nf.parse(currency).doubleValue();

            // Example: decimalPlaces 2 and a parsed value of -1234.5 give the pattern "%.2f" and
            // the text "-1234.50"; the minus is then stripped and added back as "- 1234.50" when
            // the sign position is 0, or "1234.50 -" otherwise. No grouping is applied in this
            // path.
            String localeUsDecimalFormat = "%." + decimalPlaces + "f";
            formatedCurrency = String.format(Locale.US, localeUsDecimalFormat, parsed);
            formatedCurrency = formatedCurrency.replace("-", "");
            if (isNegative) {
                if (lRD.getNegativeSignPosition() == 0) return "- " + formatedCurrency;
                else return formatedCurrency += " -";
            } else {
                return formatedCurrency;
            }
        } catch (ParseException e) {
            LogUtils.e("CurrencyUtils", e.toString());
            return "";
        }
    }

    @Deprecated
    public static String formatCurrencyWithoutSymbol(BigDecimal currency, String locale) {
        if (currency == null)
            return "";
        return GlobalizationAmountUtils.format(currency, locale, true);
    }

    @Deprecated
    public static String formatCurrencyWithoutSymbol(Float currency, String locale) {
        if (currency == null)
            return "";

        return GlobalizationAmountUtils.format(currency, locale, true);
    }

    @Deprecated
    public static String formatCurrencyWithoutSymbol(Double currency, String locale) {
        if (currency == null)
            return "";
        return GlobalizationAmountUtils.format(currency, locale, true);
    }

    /**
     * Colors the views with negative_balance when the amount text contains a minus and
     * positive_balance otherwise, then with neutral_balance when the value equals zero, and shows
     * the formatted amount. Double.parseDouble runs before the view checks, so non-numeric amount
     * text throws NumberFormatException.
     */
    @Deprecated
    public static void formatBalanceTextColor(TextView amountT, String amount, TextView moedaT, String currencyName) {
        double value = 0;
        if (amount != null)
            value = Double.parseDouble(amount);

        if (amountT != null && amount != null && moedaT != null && currencyName != null) {
            Context context = CoreApplicationClass.getInstance().getContext();
            if (amount.contains("-")) {
                amountT.setTextColor(context.getResources().getColor(R.color.negative_balance));
                moedaT.setTextColor(context.getResources().getColor(R.color.negative_balance));
            } else {
                amountT.setTextColor(context.getResources().getColor(R.color.positive_balance));
                moedaT.setTextColor(context.getResources().getColor(R.color.positive_balance));
            }
            // Only this branch catches formatting errors; on failure the raw amount text is shown.
            try {
                amount = CurrencyUtils.formatCurrencyWithoutSymbol(amount, currencyName, true, true);
            } catch (Exception e) {
                LogUtils.e("CurrencyUtils", "formatnumber error");
            }

            amountT.setText(amount);
            moedaT.setText(currencyName);
            // Checked after the sign coloring so that zero wins; "-0" contains a minus but parses
            // to a value equal to 0, so it ends neutral.
            if (value == Double.parseDouble("0")) {
                amountT.setTextColor(context.getResources().getColor(R.color.neutral_balance));
                moedaT.setTextColor(context.getResources().getColor(R.color.neutral_balance));
            }
        } else if (amountT != null && amount != null) {
            Context context = CoreApplicationClass.getInstance().getContext();
            if (amount.contains("-")) {
                amountT.setTextColor(context.getResources().getColor(R.color.negative_balance));
            } else {
                amountT.setTextColor(context.getResources().getColor(R.color.positive_balance));
            }
            amount = CurrencyUtils.formatCurrencyWithoutSymbol(amount, currencyName, true, true);
            amountT.setText(amount);
            if (value == Double.parseDouble("0")) {
                amountT.setTextColor(context.getResources().getColor(R.color.neutral_balance));
            }


        }

    }

    /**
     * Parses the currency JSON from ConfigData on every call and returns the first entry whose
     * name matches exactly, with a null or zero decimal-places value set to 2 on the returned
     * object. Returns null for an empty name or no match; if the stored JSON is null, Gson returns
     * null and the loop throws NullPointerException.
     */
    @Deprecated
    public static Currency getCurrencyByName(String name) {
        if (name == null || name.length() == 0)
            return null;
        Gson gson = new Gson();
        List<Currency> currencies = gson.fromJson(ConfigData.getCurrenciesDecimalPlaces(),
                new TypeToken<ArrayList<Currency>>() {
                }.getType());
        for (Currency cur : currencies) {
            if (cur.getName() != null && cur.getName().equals(name)) {
                if (cur.getDecimalPlaces() == null
                        || cur.getDecimalPlaces() == 0)
                    cur.setDecimalPlaces(2);
                return cur;
            }
        }
        return null;
    }


}
