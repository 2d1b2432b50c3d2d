/*
 * Holds one shared set of number formatting values: the decimal separator, the group separator and
 * the negative pattern. deserialize overwrites them from JSON with snake_case keys, while
 * loadPatterns takes them from the cached CultureSettings of the current locale and uses the JDK's
 * DecimalFormatSymbols for a separator whose value is missing.
 */
package com.obledor.android.core.model.database;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import com.obledor.android.core.model.network.objects.globalization.CultureSettings;
import com.obledor.android.core.utils.LocaleUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormatSymbols;

public class NumberPatterns implements Serializable, JsonDeserializer<NumberPatterns> {

    private String decimalSeparator;
    private String groupSeparator;
    private String negativePattern;

    private static NumberPatterns numberPatterns;


    /**
     * Each non-null call replaces all three fields, so earlier values from loadPatterns do not
     * survive keys the JSON omits; a JSON array or primitive makes getAsJsonObject throw.
     */
    @Override
    public NumberPatterns deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json instanceof JsonNull) {
            return NumberPatterns.getSingleton();
        }

        JsonObject jsonObject = json.getAsJsonObject();

        DateAndTimePatterns.getSingleton();

        // A missing key, or a key whose value is JSON null, gives null.
        decimalSeparator = jsonObject.get("decimal_separator") != null && !jsonObject.get("decimal_separator").isJsonNull() ? jsonObject.get("decimal_separator").getAsString() : null;
        groupSeparator = jsonObject.get("group_separator") != null && !jsonObject.get("group_separator").isJsonNull() ? jsonObject.get("group_separator").getAsString() : null;
        negativePattern = jsonObject.get("negative_pattern") != null && !jsonObject.get("negative_pattern").isJsonNull() ? jsonObject.get("negative_pattern").getAsString() : null;

        return this;
    }

    /**
     * Throws once the shared instance exists, so only the first construction through getSingleton
     * can succeed.
     */
    private NumberPatterns() {
        if (numberPatterns != null) {
            throw new RuntimeException("Use getSingleton() method to get the single instance of this class.");
        }
    }

    /**
     * Double-checked locking: only the first caller that takes the lock while the field is still
     * null creates the instance.
     */
    public static NumberPatterns getSingleton() {
        if (numberPatterns == null) {
            synchronized (NumberPatterns.class) {
                if (numberPatterns == null) {
                    numberPatterns = new NumberPatterns();
                }
            }
        }

        return numberPatterns;
    }

    public String getDecimalSeparator() {
        return decimalSeparator;
    }

    public String getGroupSeparator() {
        return groupSeparator;
    }

    public String getNegativePattern() {
        return negativePattern;
    }

    public void loadPatterns() {
        java.util.Locale locale = LocaleUtils.getCurrentLocale().getLocale();
        CultureSettings cultureSettings = DataCacheData.getCultureSettingsByIsoCode(locale.toLanguageTag());

        if (cultureSettings != null) {
            // Each separator is a char turned into a one-character string; for Locale.GERMANY the
            // JDK gives ',' for decimals and '.' for grouping, stored as "," and ".".
            decimalSeparator = cultureSettings.getNumericDecimalSeparator() != null ? cultureSettings.getNumericDecimalSeparator() : String.valueOf(DecimalFormatSymbols.getInstance(locale).getDecimalSeparator());
            groupSeparator = cultureSettings.getNumericGroupSeparator() != null ? cultureSettings.getNumericGroupSeparator() : String.valueOf(DecimalFormatSymbols.getInstance(locale).getGroupingSeparator());
            // The negative pattern has no JDK fallback and becomes an empty string when the
            // culture has none or no culture is cached.
            negativePattern = cultureSettings.getNumericNegativePattern() != null ? cultureSettings.getNumericNegativePattern() : "";
        } else {
            decimalSeparator = String.valueOf(DecimalFormatSymbols.getInstance(locale).getDecimalSeparator());
            groupSeparator = String.valueOf(DecimalFormatSymbols.getInstance(locale).getGroupingSeparator());
            negativePattern = "";
        }
    }
}
