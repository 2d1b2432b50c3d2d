/*
 * Request body asking for the payment frequencies of one loan product, keyed by the product id
 * under LoanProductId.
 */
package com.obledor.android.core.model.network.request.loans.loanPaymentFrequencies;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestLoanPaymentFrequencies extends RequestObject implements Serializable {

    /**
     * Kept as a String, so an id that looks numeric is still sent quoted and keeps any leading
     * zeros.
     */
    @SerializedName("LoanProductId")
    private String loanProductId;

    public RequestLoanPaymentFrequencies() {
    }

    public RequestLoanPaymentFrequencies(List<ExtendedPropertie> extendedProperties, String loanProductId) {
        super(extendedProperties);
        this.loanProductId = loanProductId;
    }

    @Override
    public String toString() {
        // Prints only the product id, not the inherited fields.
        return "RequestLoanPaymentFrequencies{" +
                "loanProductId=" + loanProductId +
                '}';
    }

}
