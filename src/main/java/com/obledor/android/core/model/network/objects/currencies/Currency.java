/*
 * Models one currency record exchanged as JSON through Gson annotations: a numeric code, an Id
 * string, names, a symbol, a decimal-place count and a pattern string. The constructor takes all
 * nine values in declaration order, getters and setters read or replace them one at a time, and
 * toString builds a labelled dump with a StringBuilder. A fixed serialVersionUID keeps earlier
 * serialized copies readable after compatible changes such as added fields.
 */
package com.obledor.android.core.model.network.objects.currencies;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Currency implements Serializable {

    /**
     * Changing this number makes Currency objects serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 5353699556368836352L;

    /**
     * Two identifiers arrive separately: "Code" is an Integer while "Id" is a String, and neither
     * is derived from the other in this class.
     */
    @SerializedName("Code")
    private Integer code;

    @SerializedName("Country")
    private String country;

    @SerializedName("Description")
    private String description;

    @SerializedName("CurrencyDescription")
    private String currencyDescription;

    @SerializedName("CurrencySymbol")
    private String currencySymbol;

    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    /**
     * Kept as a boxed Integer with no validation, so it may be null or negative, and code that
     * formats amounts with it must check before unboxing.
     */
    @SerializedName("DecimalPlaces")
    private Integer decimalPlaces;

    @SerializedName("Pattern")
    private String pattern;

    /**
     * Parameter order matches field order; most parameters are String, so swapped string arguments
     * compile without error.
     */
    public Currency(Integer code, String country, String description, String currencyDescription, String currencySymbol, String id, String name, Integer decimalPlaces, String pattern) {
        this.code = code;
        this.country = country;
        this.description = description;
        this.currencyDescription = currencyDescription;
        this.currencySymbol = currencySymbol;
        this.id = id;
        this.name = name;
        this.decimalPlaces = decimalPlaces;
        this.pattern = pattern;
    }

    /**
     * Static accessor for the constant; it is not an instance property, and Gson skips static
     * fields by default.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Integer getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrencyDescription() {
        return currencyDescription;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public Integer getDecimalPlaces() {
        return decimalPlaces;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPattern() {
        return pattern;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrencyDescription(String currencyDescription) {
        this.currencyDescription = currencyDescription;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setDecimalPlaces(Integer decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    /**
     * StringBuilder.append prints a null reference as null, so every field shows even when unset;
     * string fields are quoted and the two Integer fields are not.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Currency{");
        sb.append("code=").append(code);
        sb.append(", country='").append(country).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append(", currencyDescription='").append(currencyDescription).append('\'');
        sb.append(", currencySymbol='").append(currencySymbol).append('\'');
        sb.append(", id='").append(id).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", decimalPlaces=").append(decimalPlaces);
        sb.append(", pattern='").append(pattern).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
