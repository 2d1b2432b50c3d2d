package com.obledor.android.ebankitdemo.Private.transactions;

import com.obledor.android.core.utils.collections.IPredicate;

import tabs.TabItem;

/**
 * Matches TabItem objects for which isFingerprintTab returns true.
 */
public final class Step3ItemPredicate implements IPredicate {
    // Appends prefix, first, separator and second into a builder of the given initial capacity
    public static String concat(int capacity, int first, int second, String prefix, String separator) {
        // Capacity only sizes the builder and does not cap the result. For example, concat(4, 12,
        // 3, "x", ":") gives "x12:3".
        return new StringBuilder(capacity).append(prefix).append(first).append(separator).append(second).toString();
    }

    @Override
    public boolean apply(Object obj) {
        return BaseTransactionStep3Fragment.isFingerprintTab((TabItem) obj);
    }
}
