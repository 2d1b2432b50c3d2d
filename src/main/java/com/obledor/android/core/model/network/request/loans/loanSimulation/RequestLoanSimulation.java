/*
 * Request body for a loan simulation: loan type, currency and product ids, an account number, the
 * amount, duration and payment frequency, an interest-only period, collateral, initial and balloon
 * payments, a start date and a current payment index. Every field is a boxed or reference type, so
 * any of them may be null, and Gson's default settings leave null ones out of the JSON. The class
 * only carries values; it does no validation or arithmetic.
 */
package com.obledor.android.core.model.network.request.loans.loanSimulation;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class RequestLoanSimulation extends RequestObject implements Serializable {

    @SerializedName("LoanTypeId")
    private String loanTypeId;

    @SerializedName("CurrencyId")
    private String currencyId;

    @SerializedName("ProductId")
    private String productId;

    @SerializedName("AccountNumber")
    private String accountNumber;

    /**
     * Float keeps about seven significant digits, so large amounts round: 12345678.9f is stored as
     * 12345679.0 and sent that way.
     */
    @SerializedName("LoanAmount")
    private Float loanAmount;

    @SerializedName("LoanDuration")
    private Integer loanDuration;

    @SerializedName("PaymentFrequency")
    private String paymentFrequency;

    @SerializedName("InterestOnlyPeriodDuration")
    private Integer interestOnlyPeriodDuration;

    @SerializedName("CollateralValue")
    private Float collateralValue;

    @SerializedName("InitialPayment")
    private Float initialPayment;

    @SerializedName("BalloonPayment")
    private Float balloonPayment;

    /**
     * java.util.Date is written through Gson's date adapter, whose default text format depends on
     * the locale unless the Gson instance sets a pattern, so the JSON form is decided by how Gson
     * is built, not here.
     */
    @SerializedName("StartDate")
    private Date startDate;

    @SerializedName("CurrentPaymentIndex")
    private Integer currentPaymentIndex;

    public RequestLoanSimulation() {
    }

    /**
     * Thirteen values in field order; several neighbouring parameters share a type, such as the
     * Float amounts and the Integer durations, so a misordered call still compiles.
     */
    public RequestLoanSimulation(List<ExtendedPropertie> extendedProperties, String loanTypeId, String currencyId, String productId, String accountNumber, Float loanAmount, Integer loanDuration, String paymentFrequency, Integer interestOnlyPeriodDuration, Float collateralValue, Float initialPayment, Float balloonPayment, Date startDate, Integer currentPaymentIndex) {
        super(extendedProperties);
        this.loanTypeId = loanTypeId;
        this.currencyId = currencyId;
        this.productId = productId;
        this.accountNumber = accountNumber;
        this.loanAmount = loanAmount;
        this.loanDuration = loanDuration;
        this.paymentFrequency = paymentFrequency;
        this.interestOnlyPeriodDuration = interestOnlyPeriodDuration;
        this.collateralValue = collateralValue;
        this.initialPayment = initialPayment;
        this.balloonPayment = balloonPayment;
        this.startDate = startDate;
        this.currentPaymentIndex = currentPaymentIndex;
    }

    @Override
    public String toString() {
        return "RequestLoanSimulation{" +
                "loanTypeId=" + loanTypeId +
                ", currencyId=" + currencyId +
                ", productId=" + productId +
                ", accountNumber=" + accountNumber +
                ", loanAmount=" + loanAmount +
                ", loanDuration=" + loanDuration +
                ", paymentFrequency=" + paymentFrequency +
                ", interestOnlyPeriodDuration=" + interestOnlyPeriodDuration +
                ", collateralValue=" + collateralValue +
                ", initialPayment=" + initialPayment +
                ", balloonPayment=" + balloonPayment +
                ", startDate=" + startDate +
                ", currentPaymentIndex=" + currentPaymentIndex +
                '}';
    }

}
