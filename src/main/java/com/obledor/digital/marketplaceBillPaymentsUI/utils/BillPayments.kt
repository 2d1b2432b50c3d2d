/*
 * Two enum constants, each holding a fixed string key in data.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.utils

enum class BillPayments(val data:String) {
    IS_CONTINUE_BUTTON("isContinueButton"),IS_POPUP_AMOUNT_DISPLAYED("isPopUpAmountDisplayed")
}
