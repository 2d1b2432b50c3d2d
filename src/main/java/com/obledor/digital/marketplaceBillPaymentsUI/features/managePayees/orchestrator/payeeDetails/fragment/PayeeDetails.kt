/*
 * Serializable payee record passed between screens through back-stack saved state.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.payeeDetails.fragment

import java.io.Serializable

data class PayeeDetails(
    val payeeId: String?,
    val payeeName: String?,
    val categoryId: Int?
) : Serializable
