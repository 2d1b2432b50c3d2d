/*
 * Request body for a loan's repayment schedule; it has the same shape as
 * RequestLoansAccountDetails, one String account number under AccountNumber, and differs only in
 * class name and toString label.
 */
package com.obledor.android.core.model.network.request.loans;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestLoansPaymentsPlan extends RequestObject implements Serializable {

    @SerializedName("AccountNumber")
    private String accountNumber;

    public RequestLoansPaymentsPlan() {
    }

    /**
     * Extended properties are passed up through the superclass constructor before the account
     * number is set.
     */
    public RequestLoansPaymentsPlan(List<ExtendedPropertie> extendedProperties, String accountNumber) {
        super(extendedProperties);
        this.accountNumber = accountNumber;
    }

    @Override
    public String toString() {
        return "RequestLoansPaymentsPlan{" +
                "accountNumber=" + accountNumber +
                '}';
    }

}
