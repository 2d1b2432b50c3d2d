/*
 * Collects string identifiers for the cheque screens as compile-time constants, so they can be
 * used in annotations and when branches; every value shown is distinct.
 */
package com.obledor.digital.marketplaceChequesUI.features

object ChequesApplicationPageId {

    const val CREATE_STOP_CHEQUES_PAGE = "5042"
    const val DELETE_STOP_CHEQUES_PAGE = "5043"
    const val STOP_CHEQUES_DETAILS_PAGE = "5044"
    const val STOP_CHEQUES_LIST_PAGE = "5041"
    const val CHEQUE_IMAGE_PAGE = "5048"
    const val NO_ACCOUNT_EMPTY_STATE_PAGE = "5045"
    const val DEPOSIT_CHEQUE_PAGE = "5046"
    const val DEPOSIT_CHEQUE_PREVIEW_PAGE = "1040"
    const val VOID_CHEQUE_PAGE = "5047"
    const val SEND_EMAIL = "1014"
}
