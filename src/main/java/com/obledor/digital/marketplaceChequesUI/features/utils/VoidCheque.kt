/*
 * String keys for the void-cheque flow. SendDocumentPageFragment reads the EmailObject under
 * EmailDetails.
 */
package com.obledor.digital.marketplaceChequesUI.features.utils

enum class VoidCheque(val fieldName: String) {

    SOURCE_ACCOUNT("SourceAccount"),
    EMAIL_DETAILS_KEY("EmailDetails")

}
