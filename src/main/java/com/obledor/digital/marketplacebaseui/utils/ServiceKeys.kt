package com.obledor.digital.marketplacebaseui.utils

/**
 * Maps query fields to key strings. Most keys are PascalCase, but TRANSACTION_ID uses
 * accountTransactionId and SOURCE_ACCOUNTS maps to AccountNumbers.
 */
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
    TRANSACTION_ID("accountTransactionId"),
    FIRST_CHEQUE("FirstCheque"),
    LAST_CHEQUE("LastCheque")
}
