/*
 * Maps progress status codes and numeric ids to transaction result types, with UNKNOWN as the
 * fallback for ids that match no constant.
 */
package com.obledor.android.core.model.network.objects.userEngagementHub;

import com.obledor.android.core.features.constants.ProgressStatusCode;

public enum TransactionResultTypeEnum {
    SUCCESS(1),
    FAILED(2),
    TO_BE_PROCESSED(3),
    UNKNOWN(-1);
    private int resultTypeId;

    /**
     * Any status not listed falls to TO_BE_PROCESSED; a null status throws NullPointerException,
     * because a switch on an enum dereferences it.
     */
    public static TransactionResultTypeEnum valueOf(ProgressStatusCode progressStatusCode) {
        switch (progressStatusCode) {
            case SUCCESS:
                return SUCCESS;
            case WARNING:
            case BUSINESS_ERROR:
            case SESSION_TIME_OUT:
            case UNKNOWN_ERROR:
            case TIME_OUT:
                return FAILED;
            default:
                return TO_BE_PROCESSED;
        }
    }

    TransactionResultTypeEnum(int idValue) {
        resultTypeId = idValue;
    }

    /**
     * Searches values() in order; for example, 2 gives FAILED and 7 gives UNKNOWN.
     */
    public static TransactionResultTypeEnum getTransactionResultType(int resultTypeId) {
        for (TransactionResultTypeEnum transactionResultTypeEnum : TransactionResultTypeEnum.values()) {
            if (transactionResultTypeEnum.getResultTypeId() == resultTypeId)
                return transactionResultTypeEnum;
        }
        return UNKNOWN;
    }

    /**
     * Overloads Object.equals rather than overriding it, and compares only the numeric id.
     */
    public boolean equals(int resultTypeId1) {
        return resultTypeId == resultTypeId1;
    }

    public int getResultTypeId() {
        return resultTypeId;
    }
}
