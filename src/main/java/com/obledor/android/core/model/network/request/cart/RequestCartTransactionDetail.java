/*
 * Request body naming a single cart transaction by UUID, which Gson writes in its standard
 * hyphenated text form.
 */
package com.obledor.android.core.model.network.request.cart;

import java.util.UUID;
import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class RequestCartTransactionDetail extends RequestObject implements Serializable {

    @SerializedName("CartTransactionId")
    private UUID cartTransactionId;

    public RequestCartTransactionDetail() {
    }

    /**
     * Takes no extended properties, so only the implicit no-argument RequestObject constructor
     * runs and the request carries whatever that constructor sets.
     */
    public RequestCartTransactionDetail(UUID cartTransactionId) {
        this.cartTransactionId = cartTransactionId;
    }

    public UUID getCartTransactionId() {
        return cartTransactionId;
    }

    @Override
    public String toString() {
        return "RequestCartTransactionDetail{" +
                "cartTransactionId=" + cartTransactionId +
                '}';
    }

}
