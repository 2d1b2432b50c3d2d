/*
 * Names three data keys; each constant carries its string key in data.
 */
package com.obledor.digital.marketplacebaseui.utils

enum class FragmentDataEnum(val data :String) {
    MESSAGE_CANCEL_FEEDBACK("MessageCancelFeedback"),
    SCHEDULED_PAYMENT_DETAIL("ScheduledPaymentDetail"),
    STOP_CHEQUES_DETAILS("StopChequesDetail")
}
