/*
 * Request body for listing loan products, filtered by loan type id and currency, both sent as JSON
 * strings under LoanTypeId and Currency.
 */
package com.obledor.android.core.model.network.request.loans.loanProducts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestLoanProducts extends RequestObject implements Serializable {

    @SerializedName("LoanTypeId")
    private String loanTypeId;

    /**
     * With Gson defaults a null currency is omitted, so the request then carries only the loan
     * type id.
     */
    @SerializedName("Currency")
    private String currency;

    public RequestLoanProducts() {
    }

    /**
     * Arguments follow field order: loan type first, currency second; both are String, so a swap
     * still compiles.
     */
    public RequestLoanProducts(List<ExtendedPropertie> extendedProperties, String loanTypeId, String currency) {
        super(extendedProperties);
        this.loanTypeId = loanTypeId;
        this.currency = currency;
    }

    @Override
    public String toString() {
        return "RequestLoanProducts{" +
                "loanTypeId=" + loanTypeId +
                ", currency=" + currency +
                '}';
    }

}
