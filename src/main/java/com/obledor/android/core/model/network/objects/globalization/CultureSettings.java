package com.obledor.android.core.model.network.objects.globalization;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CultureSettings implements Serializable {

    @SerializedName("ISOCode")
    private String iSOCode;

    @SerializedName("_default")
    private Boolean _default;

    @SerializedName("NumericDecimalSeparator")
    private Object numericDecimalSeparator;

    @SerializedName("NumericGroupSeparator")
    private Object numericGroupSeparator;

    @SerializedName("NumericNegativePattern")
    private Object numericNegativePattern;

    @SerializedName("DateTimeSeparator")
    private Object dateTimeSeparator;

    @SerializedName("DateFormat")
    private Object dateFormat;

    @SerializedName("DateMediumFormat")
    private Object dateMediumFormat;

    @SerializedName("DateCompleteFormat")
    private Object dateCompleteFormat;

    @SerializedName("DateFullFormat")
    private Object dateFullFormat;

    @SerializedName("TimeFormat")
    private String timeFormat;

    @SerializedName("TimeCompleteFormat")
    private String timeCompleteFormat;

    @SerializedName("TimeFullFormat")
    private String timeFullFormat;

    @SerializedName("CurrencyToTheRight")
    private Object currencyToTheRight;

    @SerializedName("CurrencySymbol")
    private Object currencySymbol;

    @SerializedName("CurrencyGroupSeparator")
    private Object currencyGroupSeparator;

    @SerializedName("CurrencyDecimalSeparator")
    private Object currencyDecimalSeparator;

    @SerializedName("CurrencyDecimalDigits")
    private Object currencyDecimalDigits;

    @SerializedName("CurrencyCode")
    private Boolean currencyCode;

    @SerializedName("CurrencyCodeToTheRight")
    private Boolean currencyCodeToTheRight;

    @SerializedName("CurrencyCodeSeparator")
    private Object currencyCodeSeparator;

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

    public Object getNumericDecimalSeparator() {
        return numericDecimalSeparator;
    }

    public Object getNumericGroupSeparator() {
        return numericGroupSeparator;
    }

    public Object getNumericNegativePattern() {
        return numericNegativePattern;
    }

    public Object getDateTimeSeparator() {
        return dateTimeSeparator;
    }

    public Object getDateFormat() {
        return dateFormat;
    }

    public Object getDateMediumFormat() {
        return dateMediumFormat;
    }

    public Object getDateCompleteFormat() {
        return dateCompleteFormat;
    }

    public Object getDateFullFormat() {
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

    public Object getCurrencyToTheRight() {
        return currencyToTheRight;
    }

    public Object getCurrencySymbol() {
        return currencySymbol;
    }

    public Object getCurrencyGroupSeparator() {
        return currencyGroupSeparator;
    }

    public Object getCurrencyDecimalSeparator() {
        return currencyDecimalSeparator;
    }

    public Object getCurrencyDecimalDigits() {
        return currencyDecimalDigits;
    }

    public Boolean getCurrencyCode() {
        return currencyCode;
    }

    public Boolean getCurrencyCodeToTheRight() {
        return currencyCodeToTheRight;
    }

    public Object getCurrencyCodeSeparator() {
        return currencyCodeSeparator;
    }

    public String getCurrencyNegativePattern() {
        return currencyNegativePattern;
    }

    public String getCurrencyPositivePattern() {
        return currencyPositivePattern;
    }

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
