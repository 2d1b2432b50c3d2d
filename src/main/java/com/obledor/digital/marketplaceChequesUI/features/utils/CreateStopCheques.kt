/*
 * Maps each create/stop-cheque form field to its string key. CHEQUE_DATE is keyed "ExpiryDate".
 */
package com.obledor.digital.marketplaceChequesUI.features.utils

enum class CreateStopCheques(val fieldName: String) {

    PAYEE_NAME("PayeeName"),

    CHEQUE_DATE("ExpiryDate"),

    CHEQUE_NUMBER("ChequeNumber"),

    FIRST_CHEQUE_NUMBER("FirstChequeNumber"),

    LAST_CHEQUE_NUMBER("LastChequeNumber"),

    AMOUNT("Amount"),

    DESCRIPTION("Description")

}
