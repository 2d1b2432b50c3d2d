/*
 * Bundles the inputs and output of a loan simulation so they can be handed on as one Serializable
 * value: the calculation result, the page title, the chosen account and loan product, the
 * simulation values and a text for the payment frequency. A single constructor sets all six
 * fields. After that each field can be read or replaced on its own, and no setter checks or links
 * one field to another. The result is held as a plain Object, so a reader must cast it to whatever
 * type the producer stored.
 */
package com.obledor.android.ebankitdemo.Private.genericDetails.objects;

import com.obledor.android.core.model.network.objects.loans.LoanProduct;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.ebankitdemo.objects.loanCalculation.LoanSimulationValues;

import java.io.Serializable;

public class GenericLoanCalculationDetailObject implements Serializable {

    /**
     * Untyped, so serializing this object also requires the stored result to be null or
     * Serializable, like every other non-transient field here.
     */
    private Object loanCalculationResult;
    private String pageTitle;
    private CustomerProduct accountSelected;
    private LoanProduct loanProductSelected;
    private LoanSimulationValues loanSimulationValues;
    /**
     * Stored as ready-made text rather than a code, so it is shown as given; nothing here derives
     * it from the simulation values.
     */
    private String paymentFrequencyDescription;

    public GenericLoanCalculationDetailObject(Object loanCalculationResult, String pageTitle,
                                              CustomerProduct accountSelected, LoanProduct loanProductSelected,
                                              LoanSimulationValues loanSimulationValues, String paymentFrequencyDescription) {
        this.loanCalculationResult = loanCalculationResult;
        this.pageTitle = pageTitle;
        this.accountSelected = accountSelected;
        this.loanProductSelected = loanProductSelected;
        this.loanSimulationValues = loanSimulationValues;
        this.paymentFrequencyDescription = paymentFrequencyDescription;
    }

    public CustomerProduct getAccountSelected() {
        return accountSelected;
    }

    public Object getLoanCalculationResult() {
        return loanCalculationResult;
    }

    public LoanProduct getLoanProductSelected() {
        return loanProductSelected;
    }

    public LoanSimulationValues getLoanSimulationValues() {
        return loanSimulationValues;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPaymentFrequencyDescription() {
        return paymentFrequencyDescription;
    }

    public void setAccountSelected(CustomerProduct accountSelected) {
        this.accountSelected = accountSelected;
    }

    public void setLoanCalculationResult(Object loanCalculationResult) {
        this.loanCalculationResult = loanCalculationResult;
    }

    public void setLoanProductSelected(LoanProduct loanProductSelected) {
        this.loanProductSelected = loanProductSelected;
    }

    public void setLoanSimulationValues(LoanSimulationValues loanSimulationValues) {
        this.loanSimulationValues = loanSimulationValues;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setPaymentFrequencyDescription(String paymentFrequencyDescription) {
        this.paymentFrequencyDescription = paymentFrequencyDescription;
    }

    @Override
    public String toString() {
        // Lists every field for logging; nested objects appear through their own toString, and
        // null fields print as null.
        return "GenericLoanCalculationDetailObject{" +
                "loanCalculationResult=" + loanCalculationResult +
                ", pageTitle='" + pageTitle + '\'' +
                ", accountSelected=" + accountSelected +
                ", loanProductSelected=" + loanProductSelected +
                ", loanSimulationValues=" + loanSimulationValues +
                ", paymentFrequencyDescription='" + paymentFrequencyDescription + '\'' +
                '}';
    }
}
