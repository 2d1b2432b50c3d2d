/*
 * Describes how one language and region format dates and amounts, either parsed by Gson from the
 * annotated keys or built in code. The two-argument constructor fills the currency fields from the
 * JDK's own data for the locale, while the long constructor takes every value as given. getLocale
 * prefers a parsed locale and otherwise builds one from language, country and variant, so callers
 * get a Locale whenever a language is known.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

public class LanguageRegionDefinition implements Serializable {

    @SerializedName("Language")
    private String language;

    @SerializedName("Country")
    private String country;

    /**
     * Only Gson sets this; both constructors leave it null, which makes getLocale build the locale
     * instead.
     */
    @SerializedName("Locale")
    private Locale locale;

    @SerializedName("DateFormat")
    private String dateFormat;

    @SerializedName("NegativeSignPosition")
    private Integer negativeSignPosition;

    @SerializedName("Variant")
    private String variant;

    /**
     * Boxed Boolean: it is null when the answer omits the key, and unboxing the result of
     * isUseDefaultCurrency then throws.
     */
    @SerializedName("UseDefaultCurrency")
    private Boolean useDefaultCurrency;

    @SerializedName("CurrencyDecimalSeparator")
    private String currencyDecimalSeparator;

    @SerializedName("CurrencyDecimalPlaces")
    private Integer currencyDecimalPlaces;

    @SerializedName("CurrencyThousandSeparator")
    private String currencyThousandSeparator;

    @SerializedName("CurrencySymbol")
    private String currencySymbol;

    @SerializedName("CurrencySymbolPosition")
    private Integer currencySymbolPosition;

    @SerializedName("StringValue")
    private String stringValue;

    public LanguageRegionDefinition() {
    }

    /**
     * Both arguments must be non-null, because java.util.Locale rejects null parts with a
     * NullPointerException; dateFormat, variant, locale and stringValue stay null.
     */
    public LanguageRegionDefinition(String language, String country) {
        this.language = language;
        this.country = country;
        // Only a language and a region: amounts take the region's own currency format, symbol and signs in front.
        this.useDefaultCurrency = true;
        // The separators come from the JDK's symbols for the locale; for en and US that gives '.'
        // as the decimal separator and ',' as the thousand separator.
        java.text.DecimalFormatSymbols symbols = java.text.DecimalFormatSymbols.getInstance(new Locale(language, country));
        java.util.Currency currency;
        // Currency.getInstance throws for a locale whose country is not a valid ISO region, such
        // as an empty country, and returns null for a region without a currency; both cases leave
        // currency null.
        try {
            currency = java.util.Currency.getInstance(new Locale(language, country));
        } catch (IllegalArgumentException e) {
            currency = null;
        }
        this.currencyDecimalSeparator = String.valueOf(symbols.getMonetaryDecimalSeparator());
        this.currencyThousandSeparator = String.valueOf(symbols.getGroupingSeparator());
        // Digits and symbol are set only when a currency was found; for en and US they become 2
        // and "$", and otherwise both stay null.
        if (currency != null) {
            this.currencyDecimalPlaces = currency.getDefaultFractionDigits();
            this.currencySymbol = currency.getSymbol(new Locale(language, country));
        }
        // Fixed at 0 for every region, whatever the locale's own conventions.
        this.currencySymbolPosition = 0;
        this.negativeSignPosition = 0;
    }

    /**
     * Copies every argument unchanged, nulls included, and derives nothing from the JDK; locale
     * stays null, so getLocale builds it from these parts.
     */
    public LanguageRegionDefinition(String language, String country, String dateFormat, String variant, String currencyDecimalSeparator, Boolean useDefaultCurrency, String currencyThousandSeparator, Integer currencyDecimalPlaces, String currencySymbol, String stringValue, Integer currencySymbolPosition, Integer negativeSignPosition) {
        this.language = language;
        this.country = country;
        this.dateFormat = dateFormat;
        this.variant = variant;
        this.currencyDecimalSeparator = currencyDecimalSeparator;
        this.useDefaultCurrency = useDefaultCurrency;
        this.currencyThousandSeparator = currencyThousandSeparator;
        this.currencyDecimalPlaces = currencyDecimalPlaces;
        this.currencySymbol = currencySymbol;
        this.stringValue = stringValue;
        this.currencySymbolPosition = currencySymbolPosition;
        this.negativeSignPosition = negativeSignPosition;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Example: with locale null, language "pt", country null and variant null, the result is new
     * Locale("pt", "", ""); with a null language and no parsed locale, the result is null.
     */
    public Locale getLocale() {
        // The locale of the language, region and variant, when no locale came with them.
        return locale != null || language == null ? locale : new Locale(language, country == null ? "" : country, variant == null ? "" : variant);
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public Integer getNegativeSignPosition() {
        return negativeSignPosition;
    }

    public String getVariant() {
        return variant;
    }

    public Boolean isUseDefaultCurrency() {
        return useDefaultCurrency;
    }

    public String getCurrencyDecimalSeparator() {
        return currencyDecimalSeparator;
    }

    public Integer getCurrencyDecimalPlaces() {
        return currencyDecimalPlaces;
    }

    public String getCurrencyThousandSeparator() {
        return currencyThousandSeparator;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public Integer getCurrencySymbolPosition() {
        return currencySymbolPosition;
    }

    @Override
    public String toString() {
        return "LanguageRegionDefinition{" +
                "language=" + language +
                ", country=" + country +
                ", locale=" + locale +
                ", dateFormat=" + dateFormat +
                ", negativeSignPosition=" + negativeSignPosition +
                ", variant=" + variant +
                ", useDefaultCurrency=" + useDefaultCurrency +
                ", currencyDecimalSeparator=" + currencyDecimalSeparator +
                ", currencyDecimalPlaces=" + currencyDecimalPlaces +
                ", currencyThousandSeparator=" + currencyThousandSeparator +
                ", currencySymbol=" + currencySymbol +
                ", currencySymbolPosition=" + currencySymbolPosition +
                ", stringValue=" + stringValue +
                '}';
    }

}
