/*
 * Request body carrying a card account number under the JSON key CardAccountNumber, for calls that
 * need only that value besides the inherited fields.
 */
package com.obledor.android.core.model.network.request.generic;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class RequestWithAccountNumber extends RequestObject implements Serializable {

    @SerializedName("CardAccountNumber")
    private String cardAccountNumber;

    public RequestWithAccountNumber() {
    }

    public RequestWithAccountNumber(List<ExtendedPropertie> extendedProperties, String cardAccountNumber) {
        super(extendedProperties);
        this.cardAccountNumber = cardAccountNumber;
    }

    @Override
    public String toString() {
        return "RequestWithAccountNumber{" +
                "cardAccountNumber=" + cardAccountNumber +
                '}';
    }

}
