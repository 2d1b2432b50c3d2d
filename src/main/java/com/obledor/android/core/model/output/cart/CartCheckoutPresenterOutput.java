/*
 * Carries the result of a cart checkout to the presenter. The base transaction output is built
 * from the network response object, and this class adds the list of processed cart items next to
 * it.
 */
package com.obledor.android.core.model.output.cart;

import com.obledor.android.core.model.network.objects.cart.CartProcessItem;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.util.ArrayList;
import java.util.List;

public class CartCheckoutPresenterOutput extends BaseTransactionOutput {

    /**
     * The empty list set here is replaced by whatever list the constructor receives.
     * getCartProcessItems therefore returns the caller's list, or null if null was passed.
     */
    private List<CartProcessItem> cartProcessItems = new ArrayList<>();

    public CartCheckoutPresenterOutput(ResponseObject responseObject, List<CartProcessItem> cartProcessItems) {
        super(responseObject);
        this.cartProcessItems = cartProcessItems;
    }

    public List<CartProcessItem> getCartProcessItems() {
        return cartProcessItems;
    }

    public void setCartProcessItems(List<CartProcessItem> cartProcessItems) {
        this.cartProcessItems = cartProcessItems;
    }

    @Override
    public String toString() {
        return "CartCheckoutPresenterOutput{" +
                "cartProcessItems=" + cartProcessItems +
                '}';
    }
}
