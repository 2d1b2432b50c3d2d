/*
 * Two callbacks: onDelete identifies the transaction by UUID, while onEdit receives the whole
 * CartTransactionItem.
 */
package com.obledor.android.ebankitdemo.interfaces;

import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;

import java.util.UUID;

public interface TransactionCartDetailInterface {
    void onDelete(UUID transactionId);

    void onEdit(CartTransactionItem cartTransactionItem);
}
