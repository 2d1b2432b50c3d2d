/*
 * Lists the UUIDs of cart transactions for a delete request. Both argument constructors keep the
 * caller's list reference. The no-argument constructor starts from an empty ArrayList and, by Java
 * rules, calls BaseInput's no-argument constructor.
 */
package com.obledor.android.core.model.input.cart;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class CartTransactionsPresenterDeleteInput extends BaseInput {

    private List<UUID> cartTransaction;

    public CartTransactionsPresenterDeleteInput(Integer requestId, List<ExtendedPropertie> extendedProperties, List<UUID> cartTransaction) {
        super(requestId, extendedProperties);
        this.cartTransaction = new ArrayList<>();
        this.cartTransaction = cartTransaction;
    }

    public CartTransactionsPresenterDeleteInput(Integer requestId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> additionalParameters, List<UUID> cartTransaction) {
        super(requestId, extendedProperties, additionalParameters);
        this.cartTransaction = new ArrayList<>();
        this.cartTransaction = cartTransaction;
    }

    /**
     * With this constructor the list is empty and mutable, so ids can be added through the list
     * that getCartTransaction returns.
     */
    public CartTransactionsPresenterDeleteInput() {
        this.cartTransaction = new ArrayList<>();
    }

    /**
     * The returned list is the field itself, not a copy.
     */
    public List<UUID> getCartTransaction() {
        return cartTransaction;
    }

    public void setCartTransaction(List<UUID> cartTransaction) {
        this.cartTransaction = cartTransaction;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, so two entries appear as "[id1, id2]" inside
        // the braces.
        final StringBuilder sb = new StringBuilder("CartTransactionsPresenterDeleteInput{");
        sb.append("cartTransaction=").append(cartTransaction).append('}');
        return sb.toString();
    }

}
