/*
 * Wraps TransactionsCartStep2Fragment.hasAvailableAccessCodeType as a Predicate, so a stream of
 * transaction credentials can be matched against the session's active access code types.
 */
package com.obledor.android.ebankitdemo.Private.transactionsCart;

import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionCredential;

import java.util.function.Predicate;

public final class AccessCodeTypePredicate implements Predicate<TransactionCredential> {

    @Override
    public boolean test(TransactionCredential transactionCredential) {
        return TransactionsCartStep2Fragment.hasAvailableAccessCodeType(transactionCredential);
    }
}
