/*
 * Describes one payment of a loan as Gson reads it, with every field kept as the string sent,
 * amounts and dates included. No parsing, rounding or date handling happens here, so each getter
 * returns the text exactly as the answer wrote it.
 */
package com.obledor.android.core.model.network.objects.loans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoanPayment implements Serializable {

    @SerializedName("PaymentTypeDescription")
    private String paymentTypeDescription;

    @SerializedName("SituationDate")
    private String situationDate;

    /**
     * Amounts are text, so arithmetic needs parsing first, and the decimal separator is whatever
     * the answer used.
     */
    @SerializedName("PaymentValue")
    private String paymentValue;

    @SerializedName("CurrencyId")
    private String currencyId;

    /**
     * A string, so sorting payments by it is textual: "10" sorts before "2" unless the value is
     * parsed to a number.
     */
    @SerializedName("InstallmentNumber")
    private String installmentNumber;

    @SerializedName("InterestValue")
    private String interestValue;

    @SerializedName("DebtValue")
    private String debtValue;

    /**
     * Dates stay in the answer's own format, and comparing them as strings orders them by time
     * only if that format begins with the year and has a fixed width.
     */
    @SerializedName("PaymentDate")
    private String paymentDate;

    @SerializedName("SituationDescription")
    private String situationDescription;

    public LoanPayment() {
    }

    public String getPaymentTypeDescription() {
        return paymentTypeDescription;
    }

    public String getSituationDate() {
        return situationDate;
    }

    public String getPaymentValue() {
        return paymentValue;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public String getInstallmentNumber() {
        return installmentNumber;
    }

    public String getInterestValue() {
        return interestValue;
    }

    public String getDebtValue() {
        return debtValue;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getSituationDescription() {
        return situationDescription;
    }

    @Override
    public String toString() {
        return "LoanPayment{" +
                "paymentTypeDescription=" + paymentTypeDescription +
                ", situationDate=" + situationDate +
                ", paymentValue=" + paymentValue +
                ", currencyId=" + currencyId +
                ", installmentNumber=" + installmentNumber +
                ", interestValue=" + interestValue +
                ", debtValue=" + debtValue +
                ", paymentDate=" + paymentDate +
                ", situationDescription=" + situationDescription +
                '}';
    }

}
