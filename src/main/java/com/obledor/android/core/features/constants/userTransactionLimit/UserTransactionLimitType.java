package com.obledor.android.core.features.constants.userTransactionLimit;

/**
 * The kinds of limit a customer's transactions are checked against, with their limit type ids.
 */
public enum UserTransactionLimitType {
    TRANSACTION_COUNT(1),
    TRANSACTION_AMOUNT(2);

    private final Integer typeId;

    UserTransactionLimitType(Integer typeId) {
        this.typeId = typeId;
    }

    public Integer getTypeId() {
        return typeId;
    }
}
