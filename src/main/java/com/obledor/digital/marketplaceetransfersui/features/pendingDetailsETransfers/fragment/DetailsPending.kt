/*
 * Holds one pending transfer's id, operation type, header texts and edit flag, passed between
 * screens through saved state.
 */
package com.obledor.digital.marketplaceetransfersui.features.pendingDetailsETransfers.fragment

import java.io.Serializable

data class DetailsPending(
    val paymentId: String?,
    val operationView: String?,
    val title: String?,
    val subtitle: String?,
    val canEdit: Boolean?
) : Serializable
