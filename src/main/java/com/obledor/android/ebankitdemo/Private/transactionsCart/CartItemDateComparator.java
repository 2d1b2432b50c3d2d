/*
 * Wraps TransactionsCartStep2Fragment.compareByCreatedDate as a Comparator, so Collections.sort
 * can order cart items by creation date; items without a date compare as equal.
 */
package com.obledor.android.ebankitdemo.Private.transactionsCart;

import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;

import java.util.Comparator;

public final class CartItemDateComparator implements Comparator<CartTransactionItem> {
    @Override
    public int compare(CartTransactionItem o1, CartTransactionItem o2) {
        return TransactionsCartStep2Fragment.compareByCreatedDate(o1, o2);
    }
}
