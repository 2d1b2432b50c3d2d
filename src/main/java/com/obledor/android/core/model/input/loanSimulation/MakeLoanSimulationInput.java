/*
 * Gathers the parameters of a loan simulation request: identifiers as strings, money amounts as
 * Float, durations and a payment index as Integer, and a start date. The two constructors differ
 * only in whether a device-info map is forwarded to BaseInput. Both then copy the thirteen
 * arguments into fields in declaration order. Every field is a boxed value or a reference, so any
 * of them may be null. No method validates the fields or relates them to each other, so an initial
 * payment larger than the loan amount is stored as is.
 */
package com.obledor.android.core.model.input.loanSimulation;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MakeLoanSimulationInput extends BaseInput {

    private String loanTypeId;
    private String currencyId;
    private String productId;
    private String accountNumber;
    /**
     * Float keeps only about seven significant digits. For example, 12345678.9 is stored as
     * 12345679 and printed as 1.2345679E7. The same limit applies to collateralValue,
     * initialPayment and balloonPayment.
     */
    private Float loanAmount;
    /**
     * loanDuration and interestOnlyPeriodDuration are separate Integers, with no unit or bound
     * enforced here. Code that unboxes them must check for null first, or it throws
     * NullPointerException.
     */
    private Integer loanDuration;
    /**
     * paymentFrequency is a free string, and its accepted values are not checked here.
     */
    private String paymentFrequency;
    private Integer interestOnlyPeriodDuration;
    private Float collateralValue;
    private Float initialPayment;
    private Float balloonPayment;
    /**
     * The Date is stored by reference, so changing the passed Date object later also changes this
     * input's start date.
     */
    private Date startDate;
    /**
     * currentPaymentIndex is stored as given, and nothing ties it to loanDuration or to the number
     * of payments.
     */
    private Integer currentPaymentIndex;

    /**
     * Takes the thirteen simulation values after langId and extendedProperties. Many of them share
     * a type, so passing initialPayment and balloonPayment in swapped order compiles and silently
     * stores each in the other's field.
     */
    public MakeLoanSimulationInput(Integer langId, List<ExtendedPropertie> extendedProperties, String loanTypeId, String currencyId, String productId, String accountNumber, Float loanAmount, Integer loanDuration, String paymentFrequency, Integer interestOnlyPeriodDuration, Float collateralValue, Float initialPayment, Float balloonPayment, Date startDate, Integer currentPaymentIndex) {
        super(langId, extendedProperties);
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

    /**
     * Same as the other constructor, except that uniqueDeviceInfo goes to BaseInput's
     * three-argument constructor.
     */
    public MakeLoanSimulationInput(Integer langId, List<ExtendedPropertie> extendedPropertie, HashMap<String, String> uniqueDeviceInfo, String loanTypeId, String currencyId, String productId,
                                   String accountNumber, Float loanAmount, Integer loanDuration,
                                   String paymentFrequency, Integer interestOnlyPeriodDuration, Float collateralValue,
                                   Float initialPayment, Float balloonPayment, Date startDate, Integer currentPaymentIndex) {
        super(langId, extendedPropertie, uniqueDeviceInfo);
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

    public String getAccountNumber() {
        return accountNumber;
    }

    public Float getBalloonPayment() {
        return balloonPayment;
    }

    public Float getCollateralValue() {
        return collateralValue;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public Integer getCurrentPaymentIndex() {
        return currentPaymentIndex;
    }

    public Float getInitialPayment() {
        return initialPayment;
    }

    public Integer getInterestOnlyPeriodDuration() {
        return interestOnlyPeriodDuration;
    }

    public Float getLoanAmount() {
        return loanAmount;
    }

    public Integer getLoanDuration() {
        return loanDuration;
    }

    public String getLoanTypeId() {
        return loanTypeId;
    }

    public String getPaymentFrequency() {
        return paymentFrequency;
    }

    public String getProductId() {
        return productId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBalloonPayment(Float balloonPayment) {
        this.balloonPayment = balloonPayment;
    }

    public void setCollateralValue(Float collateralValue) {
        this.collateralValue = collateralValue;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public void setCurrentPaymentIndex(Integer currentPaymentIndex) {
        this.currentPaymentIndex = currentPaymentIndex;
    }

    public void setInitialPayment(Float initialPayment) {
        this.initialPayment = initialPayment;
    }

    public void setInterestOnlyPeriodDuration(Integer interestOnlyPeriodDuration) {
        this.interestOnlyPeriodDuration = interestOnlyPeriodDuration;
    }

    public void setLoanAmount(Float loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setLoanDuration(Integer loanDuration) {
        this.loanDuration = loanDuration;
    }

    public void setLoanTypeId(String loanTypeId) {
        this.loanTypeId = loanTypeId;
    }

    public void setPaymentFrequency(String paymentFrequency) {
        this.paymentFrequency = paymentFrequency;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * Prints the thirteen local fields, quoting strings but not numbers or the date, and leaves
     * out base-class fields. With loanTypeId "2" and loanAmount 1500.0 the text contains
     * loanTypeId='2' and loanAmount=1500.0. startDate is rendered by Date.toString in the default
     * time zone.
     */
    @Override
    public String toString() {
        return "MakeLoanSimulationInput{" +
                "loanTypeId='" + loanTypeId + '\'' +
                ", currencyId='" + currencyId + '\'' +
                ", productId='" + productId + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", loanAmount=" + loanAmount +
                ", loanDuration=" + loanDuration +
                ", paymentFrequency='" + paymentFrequency + '\'' +
                ", interestOnlyPeriodDuration=" + interestOnlyPeriodDuration +
                ", collateralValue=" + collateralValue +
                ", initialPayment=" + initialPayment +
                ", balloonPayment=" + balloonPayment +
                ", startDate=" + startDate +
                ", currentPaymentIndex=" + currentPaymentIndex +
                '}';
    }
}
