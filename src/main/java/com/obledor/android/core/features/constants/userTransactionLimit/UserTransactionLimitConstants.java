/*
 * Holds a constant alias for the transaction-count limit type, whose typeId is 1.
 */
package com.obledor.android.core.features.constants.userTransactionLimit;

/**
 * The limits the transaction workflow validates.
 */
public final class UserTransactionLimitConstants {

    public static final UserTransactionLimitType TransactionCount = UserTransactionLimitType.TRANSACTION_COUNT;

    /**
     * Private so the holder is never instantiated.
     */
    private UserTransactionLimitConstants() {
    }
}
