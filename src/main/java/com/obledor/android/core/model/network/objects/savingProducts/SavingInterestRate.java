/*
 * Describes one interest rate tier of a saving product: two day counts, a value string and a rate
 * string. Gson fills all four fields, which are read through getters.
 */
package com.obledor.android.core.model.network.objects.savingProducts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SavingInterestRate implements Serializable {

    /**
     * The day counts are boxed Integer and null when their key is missing, so unboxing them needs
     * a null check.
     */
    @SerializedName("NumberOfDaysAt")
    private Integer numberOfDaysAt;

    @SerializedName("ValueForm")
    private String valueForm;

    /**
     * InterestRate and ValueForm stay the strings that were sent, so any calculation with them
     * needs parsing first.
     */
    @SerializedName("InterestRate")
    private String interestRate;

    @SerializedName("NumberOfDaysForm")
    private Integer numberOfDaysForm;

    public SavingInterestRate() {
    }

    public Integer getNumberOfDaysAt() {
        return numberOfDaysAt;
    }

    public String getValueForm() {
        return valueForm;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public Integer getNumberOfDaysForm() {
        return numberOfDaysForm;
    }

    @Override
    public String toString() {
        return "SavingInterestRate{" +
                "numberOfDaysAt=" + numberOfDaysAt +
                ", valueForm=" + valueForm +
                ", interestRate=" + interestRate +
                ", numberOfDaysForm=" + numberOfDaysForm +
                '}';
    }

}
