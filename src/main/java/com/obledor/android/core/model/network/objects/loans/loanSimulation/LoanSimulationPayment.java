/*
 * One payment of a loan simulation, read by Gson from its PaymentDate and PaymentValue keys. Both
 * values stay raw strings, so any parsing of the date or the amount is up to whoever reads them.
 */
package com.obledor.android.core.model.network.objects.loans.loanSimulation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoanSimulationPayment implements Serializable {

    @SerializedName("PaymentDate")
    private String paymentDate;

    @SerializedName("PaymentValue")
    private String paymentValue;

    public LoanSimulationPayment() {
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getPaymentValue() {
        return paymentValue;
    }

    @Override
    public String toString() {
        return "LoanSimulationPayment{" +
                "paymentDate=" + paymentDate +
                ", paymentValue=" + paymentValue +
                '}';
    }

}
