/*
 * Holds one cart transaction parsed by Gson. Here the "Result" object itself is read as a
 * CartTransactionItem, with no wrapper result class in between.
 */
package com.obledor.android.core.model.network.response.cart;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseCartTransactionDetail extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private CartTransactionItem cartTransactionItem;

    public ResponseCartTransactionDetail() {
    }

    public CartTransactionItem getCartTransactionItem() {
        return cartTransactionItem;
    }

    @Override
    public String toString() {
        // Prints only the item; a null item, left when "Result" is absent, prints as "null".
        return "ResponseCartTransactionDetail{" +
                "cartTransactionItem=" + cartTransactionItem +
                '}';
    }

}
