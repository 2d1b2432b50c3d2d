/*
 * Read-only JSON model of the outcome for one cart item: the item id, typed Object so any JSON
 * shape is accepted, a status description, and an executed flag. The flag is a boxed Boolean that
 * stays null when absent, so callers must check it before unboxing.
 */
package com.obledor.android.core.model.network.objects.cart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CartProcessItem implements Serializable {

    @SerializedName("CartItemId")
    private Object cartItemId;

    @SerializedName("OperationStatusDescription")
    private String operationStatusDescription;

    @SerializedName("Executed")
    private Boolean executed;

    public CartProcessItem() {
    }

    public Object getCartItemId() {
        return cartItemId;
    }

    public String getOperationStatusDescription() {
        return operationStatusDescription;
    }

    public Boolean getExecuted() {
        return executed;
    }

    @Override
    public String toString() {
        return "CartProcessItem{" +
                "cartItemId=" + cartItemId +
                ", operationStatusDescription=" + operationStatusDescription +
                ", executed=" + executed +
                '}';
    }

}
