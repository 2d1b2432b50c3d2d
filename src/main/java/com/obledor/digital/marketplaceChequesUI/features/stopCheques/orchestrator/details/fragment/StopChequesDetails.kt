/*
 * Holds the stop-cheque request fields passed between screens through saved state, which is why it
 * is Serializable.
 */
package com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.details.fragment

import java.io.Serializable

data class StopChequesDetails(
    val stopchequeId: String?,
    val subtitle: String?,
    val startNumber: String?,
    val endNumber: String?
): Serializable
