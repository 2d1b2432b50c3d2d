/*
 * A Serializable carrier for the loan product and the customer account that the details page reads
 * from its page args; both fields can be replaced through setters after construction.
 */
package com.obledor.android.ebankitdemo.Private.loanCalculation;

import com.obledor.android.core.model.network.objects.loans.LoanProduct;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;

import java.io.Serializable;

/**
 * Java serialization of this object succeeds only if the runtime LoanProduct and CustomerProduct
 * values are themselves serializable; otherwise it throws NotSerializableException.
 */
public class LoanCalculationDetailsPageArgs implements Serializable {
    private LoanProduct loanProductSelected;
    private CustomerProduct accountSelected;

    public LoanCalculationDetailsPageArgs(LoanProduct loanProductSelected, CustomerProduct accountSelected) {
        this.loanProductSelected = loanProductSelected;
        this.accountSelected = accountSelected;
    }

    public CustomerProduct getAccountSelected() {
        return accountSelected;
    }

    public LoanProduct getLoanProductSelected() {
        return loanProductSelected;
    }

    public void setAccountSelected(CustomerProduct accountSelected) {
        this.accountSelected = accountSelected;
    }

    public void setLoanProductSelected(LoanProduct loanProductSelected) {
        this.loanProductSelected = loanProductSelected;
    }

    @Override
    public String toString() {
        // Builds the text from each field's own toString, so a null field prints as "null".
        return "LoanCalculationDetailsPageArgs{" +
                "loanProductSelected=" + loanProductSelected +
                ", accountSelected=" + accountSelected +
                '}';
    }
}
