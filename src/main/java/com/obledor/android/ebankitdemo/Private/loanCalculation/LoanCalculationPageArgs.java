package com.obledor.android.ebankitdemo.Private.loanCalculation;

import com.obledor.android.ebankitdemo.objects.loanCalculation.LoanCalculationQrCodeObject;

import java.io.Serializable;

/**
 * Page arguments for the loan calculation list when it is opened from a loan simulation QR code.
 */
public class LoanCalculationPageArgs implements Serializable {
    private LoanCalculationQrCodeObject loanCalculationQrCodeObject;

    public LoanCalculationPageArgs(LoanCalculationQrCodeObject loanCalculationQrCodeObject) {
        this.loanCalculationQrCodeObject = loanCalculationQrCodeObject;
    }

    public LoanCalculationQrCodeObject getLoanCalculationQrCodeObject() {
        return loanCalculationQrCodeObject;
    }
}
