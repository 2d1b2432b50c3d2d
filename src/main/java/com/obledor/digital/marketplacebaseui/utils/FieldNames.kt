/*
 * Each constant carries the string field key it stands for.
 */
package com.obledor.digital.marketplacebaseui.utils

enum class FieldNames(val field: String) {
    CATEGORY_ID("CategoryId"),
    PAYEE_ID("PayeeId"),
    ACCOUNT_NUMBER("AccountNumber"),
    NICKNAME("Nickname"),
    DIALOG_AMOUNT("DialogAmount"),
    DESCRIPTION("Description"),
    CUSTOMER_PAYEE("CustomerPayee"),
    /**
     * SCHEDULE_ID carries the key PaymentId, not a schedule key.
     */
    SCHEDULE_ID("PaymentId"),
    STOP_CHEQUE_ID("StopchequeId"),
    REASON("Reason")
}
