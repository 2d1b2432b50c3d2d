/*
 * Identifies a single cart transaction by UUID for a details request. The two constructors differ
 * only in whether an additional-parameters map is forwarded to BaseInput, and the setter can
 * replace the id later.
 */
package com.obledor.android.core.model.input.cart;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class CartTransactionDetailsInput extends BaseInput {

    /**
     * Null is accepted, and the UUID is stored as given.
     */
    private UUID cartTransactionId;

    public CartTransactionDetailsInput(Integer requestId, List<ExtendedPropertie> extendedProperties, UUID cartTransactionId) {
        super(requestId, extendedProperties);
        this.cartTransactionId = cartTransactionId;
    }

    public CartTransactionDetailsInput(Integer requestId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> additionalParameters, UUID cartTransactionId) {
        super(requestId, extendedProperties, additionalParameters);
        this.cartTransactionId = cartTransactionId;
    }

    public UUID getCartTransactionId() {
        return cartTransactionId;
    }

    public void setCartTransactionId(UUID cartTransactionId) {
        this.cartTransactionId = cartTransactionId;
    }

    @Override
    public String toString() {
        // UUID.toString gives the standard hyphenated form, or the text null when the id is unset,
        // and the value is printed without quotes.
        return "CartTransactionDetailsInput{" +
                "cartTransactionId=" + cartTransactionId +
                "}";
    }
}
