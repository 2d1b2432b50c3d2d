package com.obledor.android.core.features.constants;

/**
 * The states of a scheduled order.
 */
public enum ScheduleStatusEnum {
    SCHEDULED(1),
    WAITING_SCHEDULING(2);

    private final int code;

    ScheduleStatusEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
