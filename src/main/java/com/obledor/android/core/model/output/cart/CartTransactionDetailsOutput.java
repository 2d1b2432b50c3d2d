/*
 * Wraps one cart transaction item, built from a detail response, from the item itself, or from the
 * base output fields plus the item. Only the third constructor passes error, status, extended
 * properties and headers to BaseOutput; the other two rely on its no-argument constructor.
 */
package com.obledor.android.core.model.output.cart;

import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactionDetail;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

public class CartTransactionDetailsOutput extends BaseOutput {

    private CartTransactionItem cartTransactionItem;

    public CartTransactionDetailsOutput(ResponseCartTransactionDetail responseCartTransactionDetail) {
        // A null response is tolerated rather than throwing, but the item is then left null, so
        // callers must check getCartTransactionItem.
        if (responseCartTransactionDetail != null) {
            this.cartTransactionItem = responseCartTransactionDetail.getCartTransactionItem();
        }
    }

    /**
     * Stores the item alone, with no response metadata attached.
     */
    public CartTransactionDetailsOutput(CartTransactionItem cartTransactionItem) {
        this.cartTransactionItem = cartTransactionItem;
    }

    public CartTransactionDetailsOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedPropertie, HashMap<String, List<String>> headers, CartTransactionItem cartTransactionItem) {
        super(error, status, extendedPropertie, headers);
        this.cartTransactionItem = cartTransactionItem;
    }

    public CartTransactionItem getCartTransactionItem() {
        return cartTransactionItem;
    }

    public void setCartTransactionItem(CartTransactionItem cartTransactionItem) {
        this.cartTransactionItem = cartTransactionItem;
    }

    @Override
    public String toString() {
        return "CartTransactionDetailsOutput{" +
                "cartTransactionItem=" + cartTransactionItem +
                '}';
    }
}
