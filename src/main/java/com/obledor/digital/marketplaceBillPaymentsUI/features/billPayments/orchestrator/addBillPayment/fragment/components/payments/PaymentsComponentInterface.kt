/*
 * Callback that a host implements to learn the payments selector was tapped.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.components.payments

interface PaymentsComponentInterface {
    fun onPaymentsClick()
}
