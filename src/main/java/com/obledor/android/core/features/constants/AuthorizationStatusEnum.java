package com.obledor.android.core.features.constants;

/**
 * The state of one authorizer's decision on a pending operation.
 */
public enum AuthorizationStatusEnum {
    PENDING(1),
    AUTHORIZED(2),
    DECLINED(3),
    CANCELLED(4),
    // declined by the system (no decision in time), and still awaiting this authorizer's decision
    DECLINED_AUTOMATICALLY(5),
    AUTHORIZATION(6);

    private final int statusId;

    AuthorizationStatusEnum(int statusId) {
        this.statusId = statusId;
    }

    public int getStatusId() {
        return statusId;
    }

    /**
     * The status with the given id, or null for a null or unknown id.
     */
    public static AuthorizationStatusEnum getAuthorizationStatus(Integer statusId) {
        if (statusId != null) {
            for (AuthorizationStatusEnum status : values()) {
                if (status.statusId == statusId) {
                    return status;
                }
            }
        }
        return null;
    }
}
