package com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.marketplacebaseui.utils.GeneralStatus
import com.google.gson.annotations.SerializedName

/**
 * Data class that represents Etransfers History Body
 */
data class EtransfersHistoryList(
    @SerializedName(value = "historyTransfers")
    var historyTransfers: List<HistoryTransfers>,

    @SerializedName(value = "currentOperation")
    var currentOperation: String?,

    @SerializedName(value = "operations")
    var operations: List<String>?,

    @SerializedName(value = "historyStatus")
    var historyStatus: List<GeneralStatus>?

) : BaseBody
