package com.obledor.android.core.features.constants;

/**
 * The status codes of an operation's "Progress" block after a transaction call.
 */
public enum ProgressStatusCode {
    UNKNOWN_ERROR(0),
    SUCCESS(1),
    WARNING(2),
    PENDING_AUTHORIZATION(3),
    STORE_AND_FORWARD(4),
    CART_PROCESS(5),
    BUSINESS_ERROR(6),
    SESSION_TIME_OUT(7),
    TIME_OUT(8);

    private final int code;

    ProgressStatusCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The status with the given code; an unknown code gives UNKNOWN_ERROR.
     */
    public static ProgressStatusCode valueOf(int code) {
        for (ProgressStatusCode status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return UNKNOWN_ERROR;
    }
}
