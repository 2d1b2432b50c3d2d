/*
 * Carries the selected scheduled payment between screens; it is Serializable so it can be stored
 * in a SavedStateHandle, and every field is nullable.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.scheduledBillPayments.detailsSchedule.fragment

import java.io.Serializable

data class ScheduledBillPaymentDetails(
    val paymentId: String?,
    val title: String?,
    val subtitle: String?,
    val categoryId: Int?,
    ) : Serializable
