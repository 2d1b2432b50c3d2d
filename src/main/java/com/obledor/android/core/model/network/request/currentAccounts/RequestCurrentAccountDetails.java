/*
 * Request body for fetching one current account's details: it carries a single account number,
 * written by Gson under the JSON key AccountNumber, next to whatever the inherited RequestObject
 * holds.
 */
package com.obledor.android.core.model.network.request.currentAccounts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestCurrentAccountDetails extends RequestObject implements Serializable {

    /**
     * Typed as Object, so Gson writes whatever runtime type is stored, a string as a JSON string
     * and a number as a JSON number.
     */
    @SerializedName("AccountNumber")
    private Object accountNumber;

    public RequestCurrentAccountDetails() {
    }

    public RequestCurrentAccountDetails(List<ExtendedPropertie> extendedProperties, Object accountNumber) {
        super(extendedProperties);
        this.accountNumber = accountNumber;
    }

    @Override
    public String toString() {
        return "RequestCurrentAccountDetails{" +
                "accountNumber=" + accountNumber +
                '}';
    }

}
