/*
 * Raw Predicate that casts each element to TransactionCredential and accepts those for which
 * BaseTransactionStep2Fragment.hasActiveAccessCode returns true.
 */
package com.obledor.android.ebankitdemo.Private.transactions;

import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionCredential;

import java.util.function.Predicate;

public final class TransactionCredentialPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return BaseTransactionStep2Fragment.hasActiveAccessCode((TransactionCredential) obj);
    }
}
