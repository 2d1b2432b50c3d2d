/*
 * Holds what the calculate-rates fragment reads when it opens: the selected loan product, the
 * selected account, and an optional QR code object. The fragment gets it by casting its page
 * arguments. It reads the product for slider limits and request ids, the account number for the
 * simulation request, and the QR object, when present, for prefilled values and payment frequency.
 * Because it is Serializable, writing it out also writes the three held objects.
 */
package com.obledor.android.ebankitdemo.Private.loanCalculation;

import com.obledor.android.core.model.network.objects.loans.LoanProduct;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.ebankitdemo.objects.loanCalculation.LoanCalculationQrCodeObject;

import java.io.Serializable;

public class LoanCalculationCalculateRatesPageArgs implements Serializable {

    private LoanProduct loanProductSelected;
    private CustomerProduct accountSelected;
    /**
     * Null means no QR data: the fragment then leaves slider start values unset and uses "M" as
     * the payment frequency.
     */
    private LoanCalculationQrCodeObject loanCalculationQrCodeObject;

    public LoanCalculationCalculateRatesPageArgs(LoanProduct loanProductSelected, CustomerProduct accountSelected, LoanCalculationQrCodeObject loanCalculationQrCodeObject) {
        this.loanProductSelected = loanProductSelected;
        this.accountSelected = accountSelected;
        this.loanCalculationQrCodeObject = loanCalculationQrCodeObject;
    }

    public CustomerProduct getAccountSelected() {
        return accountSelected;
    }

    public LoanCalculationQrCodeObject getLoanCalculationQrCodeObject() {
        return loanCalculationQrCodeObject;
    }

    public LoanProduct getLoanProductSelected() {
        return loanProductSelected;
    }

    public void setAccountSelected(CustomerProduct accountSelected) {
        this.accountSelected = accountSelected;
    }

    public void setLoanCalculationQrCodeObject(LoanCalculationQrCodeObject loanCalculationQrCodeObject) {
        this.loanCalculationQrCodeObject = loanCalculationQrCodeObject;
    }

    public void setLoanProductSelected(LoanProduct loanProductSelected) {
        this.loanProductSelected = loanProductSelected;
    }

    @Override
    public String toString() {
        return "LoanCalculationCalculateRatesPageArgs{" +
                "loanProductSelected=" + loanProductSelected +
                ", accountSelected=" + accountSelected +
                ", loanCalculationQrCodeObject=" + loanCalculationQrCodeObject +
                '}';
    }
}
