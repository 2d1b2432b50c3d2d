/*
 * Lists the parameter names sent to services. Several constants differ from their strings:
 * SOURCE_ACCOUNTS sends AccountNumbers and TRANSFER_METHOD sends TransferMethodId.
 */
package com.obledor.digital.marketplaceetransfersui.utils

enum class ServiceKeys(val type: String) {
    OPERATION_VIEW("OperationView"),
    PAYMENT_ID("PaymentId"),
    START_DATE("StartDate"),
    END_DATE("EndDate"),
    STATUS_ID("StatusId"),
    SCHEDULE_TYPE("ScheduleType"),
    SOURCE_ACCOUNTS("AccountNumbers"),
    MIN_AMOUNT("MinAmount"),
    MAX_AMOUNT("MaxAmount"),
    TARGET_ACCOUNT("TargetAccount"),
    TRANSFER_METHOD("TransferMethodId")
}
