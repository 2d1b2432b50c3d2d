/*
 * Gson model of the saving part of an account, nested in GenericAccount. It holds its number,
 * dates, settlement days, interest rate and whether interest is capitalized. Dates and the rate
 * stay strings as received. Settlement days and the capitalize flag are boxed and null when the
 * JSON omits them. It has getters only, so its values come from Gson alone.
 */
package com.obledor.android.core.model.network.objects.accounts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SavingAccountDetail implements Serializable {

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("BeginDate")
    private String beginDate;

    @SerializedName("NextMaturityDate")
    private String nextMaturityDate;

    @SerializedName("SettlementDays")
    private Integer settlementDays;

    @SerializedName("InterestRate")
    private String interestRate;

    @SerializedName("CapitalizeInterest")
    private Boolean capitalizeInterest;

    public SavingAccountDetail() {
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getNextMaturityDate() {
        return nextMaturityDate;
    }

    /**
     * Boxed Integer; unboxing a missing value into an int throws NullPointerException.
     */
    public Integer getSettlementDays() {
        return settlementDays;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public Boolean getCapitalizeInterest() {
        return capitalizeInterest;
    }

    @Override
    public String toString() {
        return "SavingAccountDetail{" +
                "accountNumber=" + accountNumber +
                ", beginDate=" + beginDate +
                ", nextMaturityDate=" + nextMaturityDate +
                ", settlementDays=" + settlementDays +
                ", interestRate=" + interestRate +
                ", capitalizeInterest=" + capitalizeInterest +
                '}';
    }

}
