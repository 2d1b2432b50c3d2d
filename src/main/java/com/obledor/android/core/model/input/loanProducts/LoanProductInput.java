/*
 * Wraps the two values a loan product request carries, a loan type id and a currency, together
 * with the language id and extended properties. The second constructor also hands a device-info
 * map to BaseInput.
 */
package com.obledor.android.core.model.input.loanProducts;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class LoanProductInput extends BaseInput {

    /**
     * Both ids are kept as strings exactly as given, with no format or null check.
     */
    private String loanTypeId;
    private String currency;

    public LoanProductInput(Integer langId, List<ExtendedPropertie> extendedProperties, String loanTypeId, String currency) {
        super(langId, extendedProperties);
        this.loanTypeId = loanTypeId;
        this.currency = currency;
    }

    public LoanProductInput(Integer langId, List<ExtendedPropertie> extendedPropertie, HashMap<String, String> uniqueDeviceInfo, String loanTypeId, String currency) {
        super(langId, extendedPropertie, uniqueDeviceInfo);
        this.loanTypeId = loanTypeId;
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public String getLoanTypeId() {
        return loanTypeId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLoanTypeId(String loanTypeId) {
        this.loanTypeId = loanTypeId;
    }

    /**
     * Prints only loanTypeId and currency, each quoted, so an empty currency shows as currency=''.
     */
    @Override
    public String toString() {
        return "LoanProductInput{" +
                "loanTypeId='" + loanTypeId + '\'' +
                ", currency='" + currency + '\'' +
                '}';
    }
}
