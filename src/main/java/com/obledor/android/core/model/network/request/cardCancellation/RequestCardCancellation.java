/*
 * Request body cancelling one card, identified by its number, with a reason typed Object; only the
 * card number can be read back.
 */
package com.obledor.android.core.model.network.request.cardCancellation;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestCardCancellation extends RequestObject implements Serializable {

    @SerializedName("CardNumber")
    private String cardNumber;

    @SerializedName("Reason")
    private Object reason;

    public RequestCardCancellation() {
    }

    /**
     * Takes the extended properties last and stores them through setExtendedProperties instead of
     * the RequestObject constructor, so the implicit no-argument super constructor runs before
     * that call.
     */
    public RequestCardCancellation(String cardNumber, Object reason, List<ExtendedPropertie> extendedProperties) {
        this.cardNumber = cardNumber;
        this.reason = reason;
        setExtendedProperties(extendedProperties);
    }

    public String getCardNumber() {
        return cardNumber;
    }

    @Override
    public String toString() {
        return "RequestCardCancellation{" +
                "cardNumber=" + cardNumber +
                ", reason=" + reason +
                '}';
    }

}
