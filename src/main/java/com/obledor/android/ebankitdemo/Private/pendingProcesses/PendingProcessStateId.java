package com.obledor.android.ebankitdemo.Private.pendingProcesses;

/**
 * Gives each pending process state a numeric id; fromId scans values() in order and returns the
 * match, or null when none matches, so fromId(5) gives null.
 */
public enum PendingProcessStateId {
    IN_PROGRESS(1),
    CANCELED(2),
    CLOSED(3),
    CANCEL(4);

    private int mValue;

    PendingProcessStateId(int value) {
        mValue = value;
    }

    public static PendingProcessStateId fromId(int value) {
        for (PendingProcessStateId operationCategory : PendingProcessStateId.values()) {
            if (operationCategory.id() == value) {
                return operationCategory;
            }
        }
        return null;
    }

    public int id() {
        return mValue;
    }

}
