package com.obledor.android.core.features.constants;

/**
 * The groups of alerts a customer can subscribe to, with the ids the alert services use.
 */
public enum AlertSourceType {
    Generic(0),
    Account(1),
    Transactions(2),
    Security(3),
    Business(4);

    private final int typeId;

    AlertSourceType(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }
}
