/*
 * Holds the bill payment page ids as string constants, and the two empty-state fragments use two
 * of them as their applicationPageId. Every value in this object is distinct.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features

object BillPaymentsApplicationPageId {
    const val PAYEES_LIST_PAGE = "5030"
    const val PAYEE_EMPTY_STATE_PAGE = "5033"
    const val NO_ACCOUNT_EMPTY_STATE_PAGE = "5032"
    const val ADD_PAYEE_PAGE = "5031"
    const val EDIT_PAYEE_PAGE = "5036"
    const val PAYEE_DETAILS_PAGE = "5034"
    const val DELETE_PAYEE_PAGE = "5035"

    //add multiple bill payment
    const val ADD_MULTIPLE_BILL_PAYMENT = "1030"
    /**
     * The multiple-payment ids use the 1030 to 1033 range, separate from the 50xx ids used by the
     * other groups.
     */
    const val MULTIPLE_PAYMENTS_LIST = "1031"
    const val MULTIPLE_PAYMENTS_DETAILS = "1032"
    const val MULTIPLE_PAYMENTS_EDIT = "1033"

    //add single bill payment
    const val ADD_BILL_PAYMENT = "5037"

    //schedule bill payments
    const val SCHEDULED_BILL_PAYMENTS = "5038"
    const val SCHEDULED_BILL_PAYMENT_DETAILS = "5039"
    const val DELETE_SCHEDULE_PAGE = "5040"
}
