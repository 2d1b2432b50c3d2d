/*
 * Carries the list of pending transfers along with the current operation, the available
 * operations, a status id and a start and end date, each mapped to JSON under its annotated key.
 */
package com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

/**
 * Only pendingList is non-nullable. Every other property can be null.
 */
data class PendingList(
    @SerializedName("pendingTransfers")
    var pendingList: List<PendingTransfers>,
    @SerializedName("currentOperation")
    var currentOperation: String?,
    @SerializedName("operations")
    var operations: List<String>?,
    @SerializedName("statusId")
    var statusId: String?,
    @SerializedName("startDate")
    var startDate: String?,
    @SerializedName("endDate")
    var endDate: String?
) : BaseBody
