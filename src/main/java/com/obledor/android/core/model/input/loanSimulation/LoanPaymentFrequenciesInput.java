/*
 * Wraps a single loan product id along with the base input data. The second constructor also
 * passes a device-info map to BaseInput.
 */
package com.obledor.android.core.model.input.loanSimulation;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class LoanPaymentFrequenciesInput extends BaseInput {

    /**
     * Set by either constructor or by the setter without checks, so it may be null.
     */
    private String loanProductId;

    public LoanPaymentFrequenciesInput(Integer langId, List<ExtendedPropertie> extendedProperties, String loanProductId) {
        super(langId, extendedProperties);
        this.loanProductId = loanProductId;
    }

    public LoanPaymentFrequenciesInput(Integer langId, List<ExtendedPropertie> extendedPropertie, HashMap<String, String> uniqueDeviceInfo, String loanProductId) {
        super(langId, extendedPropertie, uniqueDeviceInfo);
        this.loanProductId = loanProductId;
    }

    public String getLoanProductId() {
        return loanProductId;
    }

    public void setLoanProductId(String loanProductId) {
        this.loanProductId = loanProductId;
    }

    /**
     * Prints only loanProductId, quoted. A value of "7" prints as
     * LoanPaymentFrequenciesInput{loanProductId='7'}.
     */
    @Override
    public String toString() {
        return "LoanPaymentFrequenciesInput{" +
                "loanProductId='" + loanProductId + '\'' +
                '}';
    }
}
