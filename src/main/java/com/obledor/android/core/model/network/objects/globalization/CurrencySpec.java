/*
 * Describes a currency's symbol, its positive and negative patterns and an exponent as Gson reads
 * them; the class only stores and returns the values.
 */
package com.obledor.android.core.model.network.objects.globalization;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrencySpec implements Serializable {

    @SerializedName("Symbol")
    private String symbol;

    /**
     * The patterns are raw strings that nothing here parses.
     */
    @SerializedName("NegativePattern")
    private String negativePattern;

    @SerializedName("PositivePattern")
    private String positivePattern;

    /**
     * Boxed, so an answer without Exponent leaves null; nothing in this class applies it to an
     * amount.
     */
    @SerializedName("Exponent")
    private Integer exponent;

    public CurrencySpec() {
    }

    public String getSymbol() {
        return symbol;
    }

    public String getNegativePattern() {
        return negativePattern;
    }

    public String getPositivePattern() {
        return positivePattern;
    }

    public Integer getExponent() {
        return exponent;
    }

    @Override
    public String toString() {
        return "CurrencySpec{" +
                "symbol=" + symbol +
                ", negativePattern=" + negativePattern +
                ", positivePattern=" + positivePattern +
                ", exponent=" + exponent +
                '}';
    }

}
