/*
 * Maps the deposit-cheque amount field to its string key.
 */
package com.obledor.digital.marketplaceChequesUI.features.utils

enum class DepositCheque(val fieldName: String) {

    AMOUNT("Amount")

}
