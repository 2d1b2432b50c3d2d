/*
 * Keeps one shared set of currency formatting rules: the presence and side of the symbol and code,
 * separators, decimal digit limits, sign patterns, and a map of per-currency specs. It can be
 * filled from three sources. loadPatterns uses the current locale's cached culture settings, with
 * JDK locale data as fallback; loadCurrencySpecList uses cached currency specs; the Gson
 * deserializer reads a JSON object. Each source overwrites only the fields it touches and applies
 * different defaults for missing values, so the last call made wins. Getters may return null until
 * one of these loaders has run.
 */
package com.obledor.android.core.model.database;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;



import com.obledor.android.core.model.network.objects.globalization.CultureSettings;
import com.obledor.android.core.model.network.objects.globalization.CurrencySpec;
import com.obledor.android.core.utils.LocaleUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Acts both as the data holder and as its own Gson deserializer. A registered adapter instance
 * therefore writes into itself rather than building a new object.
 */
public class CurrencyPatterns implements Serializable, JsonDeserializer<CurrencyPatterns> {

    private Boolean currencyToTheRight;
    private Boolean currencySymbol;
    private String currencyGroupSeparator;
    private String currencyDecimalSeparator;
    private Integer currencyDecimalDigitsMinimum;
    private Integer currencyDecimalDigitsMaximum;
    private Boolean currencyCode;
    private Boolean currencyCodeToTheRight;
    private String currencyCodeSeparator;
    private String currencyNegativePattern;
    private String currencyPositivePattern;
    private HashMap<String, CurrencySpec> currencySpecList;

    /**
     * Fills and returns this instance. When the element is a JsonNull, the existing singleton is
     * returned and nothing is read.
     */
    @Override
    public CurrencyPatterns deserialize(JsonElement je, Type type, JsonDeserializationContext context) {
        if (je instanceof JsonNull) {
            return CurrencyPatterns.getSingleton();
        }

        // Throws Gson's IllegalStateException if the element is an array or a primitive rather
        // than an object. This happens before any field is changed.
        JsonObject jo = je.getAsJsonObject();
        // makes sure the singleton instance exists
        getSingleton();
        // Missing or JSON-null boolean keys become false, not null. Missing or JSON-null string and
        // number keys below become null, with no fallback to locale defaults as loadPatterns would use.
        this.currencyToTheRight = jo.get("currency_to_the_right") != null && !jo.get("currency_to_the_right").isJsonNull() && jo.get("currency_to_the_right").getAsBoolean();
        // Example: the JSON object with only currency_symbol set to true gives currencySymbol
        // true. It sets currencyToTheRight, currencyCode and currencyCodeToTheRight to false, and
        // every string and number field to null.
        this.currencySymbol = jo.get("currency_symbol") != null && !jo.get("currency_symbol").isJsonNull() && jo.get("currency_symbol").getAsBoolean();
        this.currencyGroupSeparator = jo.get("currency_group_separator") == null || jo.get("currency_group_separator").isJsonNull() ? null : jo.get("currency_group_separator").getAsString();
        this.currencyDecimalSeparator = jo.get("currency_decimal_separator") == null || jo.get("currency_decimal_separator").isJsonNull() ? null : jo.get("currency_decimal_separator").getAsString();
        // Uses getAsInt, so text that is not a number throws NumberFormatException part way
        // through. Fields assigned on the lines above are already overwritten when that happens.
        this.currencyDecimalDigitsMinimum = jo.get("currency_decimal_digits_minimum") == null || jo.get("currency_decimal_digits_minimum").isJsonNull() ? null : Integer.valueOf(jo.get("currency_decimal_digits_minimum").getAsInt());
        this.currencyDecimalDigitsMaximum = jo.get("currency_decimal_digits_maximum") == null || jo.get("currency_decimal_digits_maximum").isJsonNull() ? null : Integer.valueOf(jo.get("currency_decimal_digits_maximum").getAsInt());
        this.currencyCode = jo.get("currency_code") != null && !jo.get("currency_code").isJsonNull() && jo.get("currency_code").getAsBoolean();
        this.currencyCodeToTheRight = jo.get("currency_code_to_the_right") != null && !jo.get("currency_code_to_the_right").isJsonNull() && jo.get("currency_code_to_the_right").getAsBoolean();
        this.currencyCodeSeparator = jo.get("currency_code_separator") == null || jo.get("currency_code_separator").isJsonNull() ? null : jo.get("currency_code_separator").getAsString();
        this.currencyNegativePattern = jo.get("currency_negative_pattern") == null || jo.get("currency_negative_pattern").isJsonNull() ? null : jo.get("currency_negative_pattern").getAsString();
        this.currencyPositivePattern = jo.get("currency_positive_pattern") == null || jo.get("currency_positive_pattern").isJsonNull() ? null : jo.get("currency_positive_pattern").getAsString();

        // If the key is absent, the previous currencySpecList is kept as it was. A value that is
        // not a JsonObject is treated as absent.
        JsonObject currencySpecListElement = jo.get("currency_spec_list") instanceof JsonObject ? jo.getAsJsonObject("currency_spec_list") : null;
        if (currencySpecListElement != null) {
            // A fresh Gson with default settings parses each spec, so no adapters registered
            // elsewhere apply to CurrencySpec here.
            Gson mapper = new Gson();
            // Replaces the map rather than merging into it: currencies present before but absent
            // from this JSON are dropped.
            this.currencySpecList = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : currencySpecListElement.entrySet()) {
                Object spec = null;
                // Whatever fromJson returns, including null, is stored under the key. As a result,
                // containsKey can be true while get returns null.
                if (entry.getValue() != null) {
                    spec = mapper.fromJson(entry.getValue(), CurrencySpec.class);
                }
                this.currencySpecList.put(entry.getKey(), (CurrencySpec) spec);
            }
        }
        return this;
    }

    /**
     * Written only inside getSingleton, once; after that it stays the same object.
     */
    private static CurrencyPatterns currencyPatterns;

    /**
     * The constructor is private. Once the singleton exists, any further construction, for example
     * through reflection, fails with RuntimeException. getSingleton is the only caller in this
     * class.
     */
    private CurrencyPatterns() {
        if (currencyPatterns != null) {
            throw new RuntimeException("Use getSingleton() method to get the single instance of this class.");
        }

    }

    /**
     * Uses double-checked creation. The unlocked check avoids taking the lock after the first
     * call, and the second check inside the lock stops two concurrent first callers from each
     * creating an instance.
     */
    public static CurrencyPatterns getSingleton() {
        if (currencyPatterns == null) {
            synchronized (DateAndTimePatterns.class) {
                if (currencyPatterns == null) {
                    currencyPatterns = new CurrencyPatterns();
                }
            }
        }
        return currencyPatterns;
    }

    /**
     * Like the other Boolean getters, this may return null before any loader runs. It can also
     * return null after loadPatterns when the culture settings give null for this field.
     */
    public Boolean getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyCodeSeparator() {
        return currencyCodeSeparator;
    }

    public Boolean getCurrencyCodeToTheRight() {
        return currencyCodeToTheRight;
    }

    public Integer getCurrencyDecimalDigitsMaximum() {
        return currencyDecimalDigitsMaximum;
    }

    public Integer getCurrencyDecimalDigitsMinimum() {
        return currencyDecimalDigitsMinimum;
    }

    public String getCurrencyDecimalSeparator() {
        return currencyDecimalSeparator;
    }

    public String getCurrencyGroupSeparator() {
        return currencyGroupSeparator;
    }

    public String getCurrencyNegativePattern() {
        return currencyNegativePattern;
    }

    public String getCurrencyPositivePattern() {
        return currencyPositivePattern;
    }

    /**
     * Null until loadCurrencySpecList runs, or until a JSON object with currency_spec_list is
     * deserialized. The live map is returned, not a copy.
     */
    public HashMap<String, CurrencySpec> getCurrencySpecList() {
        return currencySpecList;
    }

    public Boolean getCurrencySymbol() {
        return currencySymbol;
    }

    public Boolean getCurrencyToTheRight() {
        return currencyToTheRight;
    }

    /**
     * Stores the map returned by DataCacheData itself rather than a copy. A null result gives an
     * empty map, so the field is non-null after this call.
     */
    public void loadCurrencySpecList() {
        HashMap<String, CurrencySpec> currencySpecList = DataCacheData.getCurrencySettings();
        if (currencySpecList != null) {
            this.currencySpecList = currencySpecList;
        } else {
            this.currencySpecList = new HashMap<>();
        }
    }

    /**
     * Leaves currencySpecList untouched. The current locale's language tag, for example pt-PT, is
     * the key used to look up cached culture settings.
     */
    public void loadPatterns() {
        Locale locale =  LocaleUtils.getCurrentLocale().getLocale();
        CultureSettings cultureSettings = DataCacheData.getCultureSettingsByIsoCode(locale.toLanguageTag());
        if (cultureSettings != null){
            // Fallbacks apply per field when a culture setting is null. Booleans fall back to
            // false, separators to the locale's DecimalFormatSymbols, the code separator to a
            // single space, and digit limits to the locale's currency NumberFormat.
            this.currencyToTheRight = cultureSettings.getCurrencyToTheRight() != null ? cultureSettings.getCurrencyToTheRight() : false;
            this.currencySymbol = cultureSettings.getCurrencySymbol() != null ? cultureSettings.getCurrencySymbol() : false;
            this.currencyGroupSeparator = cultureSettings.getCurrencyGroupSeparator() != null ? cultureSettings.getCurrencyGroupSeparator() : String.valueOf(DecimalFormatSymbols.getInstance(locale).getGroupingSeparator());
            this.currencyDecimalSeparator = cultureSettings.getCurrencyDecimalSeparator() != null ? cultureSettings.getCurrencyDecimalSeparator() : String.valueOf(DecimalFormatSymbols.getInstance(locale).getDecimalSeparator());
            // One culture value feeds both limits: decimal digits of 3 give a minimum of 3 and a
            // maximum of 3. Only when that value is null do the two limits come separately from
            // NumberFormat.
            this.currencyDecimalDigitsMinimum = cultureSettings.getCurrencyDecimalDigits() != null ? cultureSettings.getCurrencyDecimalDigits() : NumberFormat.getCurrencyInstance(locale).getMinimumFractionDigits();
            this.currencyDecimalDigitsMaximum = cultureSettings.getCurrencyDecimalDigits() != null ? cultureSettings.getCurrencyDecimalDigits() : NumberFormat.getCurrencyInstance(locale).getMaximumFractionDigits();
            // These four values are copied without fallback, so currencyCode,
            // currencyCodeToTheRight and both sign patterns may end up null.
            this.currencyCode = cultureSettings.getCurrencyCode();
            this.currencyCodeToTheRight = cultureSettings.getCurrencyCodeToTheRight();
            this.currencyCodeSeparator = cultureSettings.getCurrencyCodeSeparator() != null ? cultureSettings.getCurrencyCodeSeparator() : " ";
            this.currencyNegativePattern = cultureSettings.getCurrencyNegativePattern();
            this.currencyPositivePattern = cultureSettings.getCurrencyPositivePattern();
        }
        else {
            // With no cached culture, everything comes from JDK locale data. For example, en-US
            // yields group separator comma, decimal separator period, and 2 minimum and 2 maximum
            // currency fraction digits. Both sign patterns are cleared to null.
            this.currencyToTheRight = false;
            this.currencySymbol = false;
            this.currencyGroupSeparator = String.valueOf(DecimalFormatSymbols.getInstance(locale).getGroupingSeparator());
            this.currencyDecimalSeparator = String.valueOf(DecimalFormatSymbols.getInstance(locale).getDecimalSeparator());
            this.currencyDecimalDigitsMinimum = NumberFormat.getCurrencyInstance(locale).getMinimumFractionDigits();
            this.currencyDecimalDigitsMaximum = NumberFormat.getCurrencyInstance(locale).getMaximumFractionDigits();
            this.currencyCode = false;
            this.currencyCodeToTheRight = false;
            this.currencyCodeSeparator = " ";
            this.currencyNegativePattern = null;
            this.currencyPositivePattern = null;
        }
    }

    /**
     * Lists every field, including the whole spec map through the map's own toString.
     */
    @Override
    public String toString() {
        return "CurrencyPatterns{" +
                "currencyToTheRight=" + currencyToTheRight +
                ", currencySymbol=" + currencySymbol +
                ", currencyGroupSeparator='" + currencyGroupSeparator + '\'' +
                ", currencyDecimalSeparator='" + currencyDecimalSeparator + '\'' +
                ", currencyDecimalDigitsMinimum=" + currencyDecimalDigitsMinimum +
                ", currencyDecimalDigitsMaximum=" + currencyDecimalDigitsMaximum +
                ", currencyCode=" + currencyCode +
                ", currencyCodeToTheRight=" + currencyCodeToTheRight +
                ", currencyCodeSeparator='" + currencyCodeSeparator + '\'' +
                ", currencyNegativePattern='" + currencyNegativePattern + '\'' +
                ", currencyPositivePattern='" + currencyPositivePattern + '\'' +
                ", currencySpecList=" + currencySpecList +
                '}';
    }
}
