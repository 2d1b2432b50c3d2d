/*
 * Holds one payment option as parsed from JSON: a reference, a base value, a description, a
 * maximum value, a code and a fixed-value flag. Gson fills every field, and only the code can be
 * changed afterwards.
 */
package com.obledor.android.core.model.network.objects.payments;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentOption implements Serializable {

    @SerializedName("Reference")
    private Integer reference;

    /**
     * BaseValue stays a String while MaxValue is a Double, so comparing the two needs baseValue
     * parsed first.
     */
    @SerializedName("BaseValue")
    private String baseValue;

    @SerializedName("Description")
    private String description;

    /**
     * Gson reads the JSON number into a Double; it is null when MaxValue is missing.
     */
    @SerializedName("MaxValue")
    private Double maxValue;

    @SerializedName("Code")
    private Integer code;

    @SerializedName("FixedValue")
    private Boolean fixedValue;

    public PaymentOption() {
    }

    public Integer getReference() {
        return reference;
    }

    public String getBaseValue() {
        return baseValue;
    }

    public String getDescription() {
        return description;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Returns the boxed Boolean, which is null when FixedValue is missing; using it directly in an
     * if then throws NullPointerException.
     */
    public Boolean isFixedValue() {
        return fixedValue;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "PaymentOption{" +
                "reference=" + reference +
                ", baseValue=" + baseValue +
                ", description=" + description +
                ", maxValue=" + maxValue +
                ", code=" + code +
                ", fixedValue=" + fixedValue +
                '}';
    }

}
