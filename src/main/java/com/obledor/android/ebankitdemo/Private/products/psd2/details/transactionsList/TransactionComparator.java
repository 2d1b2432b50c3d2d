package com.obledor.android.ebankitdemo.Private.products.psd2.details.transactionsList;

import com.obledor.android.core.model.network.objects.openBanking.details.Transaction;

import java.util.Comparator;

/**
 * This is a raw Comparator, so passing anything that is not a Transaction throws
 * ClassCastException. The ordering comes from compareByBookingDate.
 */
public final class TransactionComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return AssociatedAccountTransactionsFragment.compareByBookingDate((Transaction)first, (Transaction)second);
    }
}
