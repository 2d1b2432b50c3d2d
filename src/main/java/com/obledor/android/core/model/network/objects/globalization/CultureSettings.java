/*
 * Carries one culture's number, date, time and currency formatting settings as Gson reads them
 * from the JSON keys named in each annotation. Every field is private with only a getter, and the
 * only constructor takes no arguments, so values arrive only through parsing. Separators and
 * patterns stay raw strings, the digit count is an Integer and the placement options are Booleans.
 * A missing key leaves its field null, so callers must check a value before unboxing or using it.
 */
package com.obledor.android.core.model.network.objects.globalization;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CultureSettings implements Serializable {

    @SerializedName("ISOCode")
    private String iSOCode;

    /**
     * The JSON key itself is "_default", underscore included, so an answer that sends "Default"
     * leaves this null.
     */
    @SerializedName("_default")
    private Boolean _default;

    /**
     * Numeric and currency separators are separate fields, so a culture may group plain numbers
     * and amounts differently.
     */
    @SerializedName("NumericDecimalSeparator")
    private String numericDecimalSeparator;

    @SerializedName("NumericGroupSeparator")
    private String numericGroupSeparator;

    /**
     * Kept as the raw text sent, even where the value could be a number; nothing here parses or
     * checks it.
     */
    @SerializedName("NumericNegativePattern")
    private String numericNegativePattern;

    @SerializedName("DateTimeSeparator")
    private String dateTimeSeparator;

    /**
     * Date and time formats pass through as received, one field for each level of detail; nothing
     * checks that they suit SimpleDateFormat or any other formatter.
     */
    @SerializedName("DateFormat")
    private String dateFormat;

    @SerializedName("DateMediumFormat")
    private String dateMediumFormat;

    @SerializedName("DateCompleteFormat")
    private String dateCompleteFormat;

    @SerializedName("DateFullFormat")
    private String dateFullFormat;

    @SerializedName("TimeFormat")
    private String timeFormat;

    @SerializedName("TimeCompleteFormat")
    private String timeCompleteFormat;

    @SerializedName("TimeFullFormat")
    private String timeFullFormat;

    /**
     * Boxed, so a missing key gives null; Boolean.TRUE.equals(...) reads null as false without
     * throwing.
     */
    @SerializedName("CurrencyToTheRight")
    private Boolean currencyToTheRight;

    /**
     * Typed Boolean, so the key must hold true or false, not the symbol text; getCurrencySymbol
     * returns that flag rather than a character.
     */
    @SerializedName("CurrencySymbol")
    private Boolean currencySymbol;

    @SerializedName("CurrencyGroupSeparator")
    private String currencyGroupSeparator;

    @SerializedName("CurrencyDecimalSeparator")
    private String currencyDecimalSeparator;

    /**
     * Null when the key is absent, and unboxing it then throws a NullPointerException.
     */
    @SerializedName("CurrencyDecimalDigits")
    private Integer currencyDecimalDigits;

    /**
     * Like CurrencySymbol, this is a flag and not the code itself.
     */
    @SerializedName("CurrencyCode")
    private Boolean currencyCode;

    @SerializedName("CurrencyCodeToTheRight")
    private Boolean currencyCodeToTheRight;

    /**
     * A plain string; it may be empty or longer than one character, since nothing limits its
     * length.
     */
    @SerializedName("CurrencyCodeSeparator")
    private String currencyCodeSeparator;

    /**
     * The currency patterns are raw strings too, kept apart from the numeric negative pattern.
     */
    @SerializedName("CurrencyNegativePattern")
    private String currencyNegativePattern;

    @SerializedName("CurrencyPositivePattern")
    private String currencyPositivePattern;

    public CultureSettings() {
    }

    public String getiSOCode() {
        return iSOCode;
    }

    public Boolean get_default() {
        return _default;
    }

    public String getNumericDecimalSeparator() {
        return numericDecimalSeparator;
    }

    public String getNumericGroupSeparator() {
        return numericGroupSeparator;
    }

    public String getNumericNegativePattern() {
        return numericNegativePattern;
    }

    public String getDateTimeSeparator() {
        return dateTimeSeparator;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getDateMediumFormat() {
        return dateMediumFormat;
    }

    public String getDateCompleteFormat() {
        return dateCompleteFormat;
    }

    public String getDateFullFormat() {
        return dateFullFormat;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public String getTimeCompleteFormat() {
        return timeCompleteFormat;
    }

    public String getTimeFullFormat() {
        return timeFullFormat;
    }

    public Boolean getCurrencyToTheRight() {
        return currencyToTheRight;
    }

    public Boolean getCurrencySymbol() {
        return currencySymbol;
    }

    public String getCurrencyGroupSeparator() {
        return currencyGroupSeparator;
    }

    public String getCurrencyDecimalSeparator() {
        return currencyDecimalSeparator;
    }

    public Integer getCurrencyDecimalDigits() {
        return currencyDecimalDigits;
    }

    public Boolean getCurrencyCode() {
        return currencyCode;
    }

    public Boolean getCurrencyCodeToTheRight() {
        return currencyCodeToTheRight;
    }

    public String getCurrencyCodeSeparator() {
        return currencyCodeSeparator;
    }

    public String getCurrencyNegativePattern() {
        return currencyNegativePattern;
    }

    public String getCurrencyPositivePattern() {
        return currencyPositivePattern;
    }

    /**
     * Lists every field for logging, printing each missing value as null.
     */
    @Override
    public String toString() {
        return "CultureSettings{" +
                "iSOCode=" + iSOCode +
                ", _default=" + _default +
                ", numericDecimalSeparator=" + numericDecimalSeparator +
                ", numericGroupSeparator=" + numericGroupSeparator +
                ", numericNegativePattern=" + numericNegativePattern +
                ", dateTimeSeparator=" + dateTimeSeparator +
                ", dateFormat=" + dateFormat +
                ", dateMediumFormat=" + dateMediumFormat +
                ", dateCompleteFormat=" + dateCompleteFormat +
                ", dateFullFormat=" + dateFullFormat +
                ", timeFormat=" + timeFormat +
                ", timeCompleteFormat=" + timeCompleteFormat +
                ", timeFullFormat=" + timeFullFormat +
                ", currencyToTheRight=" + currencyToTheRight +
                ", currencySymbol=" + currencySymbol +
                ", currencyGroupSeparator=" + currencyGroupSeparator +
                ", currencyDecimalSeparator=" + currencyDecimalSeparator +
                ", currencyDecimalDigits=" + currencyDecimalDigits +
                ", currencyCode=" + currencyCode +
                ", currencyCodeToTheRight=" + currencyCodeToTheRight +
                ", currencyCodeSeparator=" + currencyCodeSeparator +
                ", currencyNegativePattern=" + currencyNegativePattern +
                ", currencyPositivePattern=" + currencyPositivePattern +
                '}';
    }

}
