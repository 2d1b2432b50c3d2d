/*
 * Holds one history entry's payment id, operation type, title and subtitle; Serializable for
 * saved-state storage.
 */
package com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.orchestrator.details.fragment

import java.io.Serializable

data class DetailsHistory (
    val paymentId: String?,
    val operationView: String?,
    val title: String?,
    val subtitle: String?,

) : Serializable
