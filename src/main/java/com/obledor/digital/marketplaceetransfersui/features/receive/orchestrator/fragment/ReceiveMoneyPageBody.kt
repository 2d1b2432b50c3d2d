/*
 * Defines the JSON body of the receive-money orchestrator step. Gson fills each property from the
 * quoted key, and implementing BaseBody lets the step view model parse it as its typed body.
 */
package com.obledor.digital.marketplaceetransfersui.features.receive.orchestrator.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails.LabelGroup
import com.google.gson.annotations.SerializedName

/**
 * The key "labels" maps to labelGroups. labelGroups and remittanceDetails have no default, so
 * Kotlin callers must pass them, while the other five fields default to null.
 */
data class ReceiveMoneyPageBody(
    @SerializedName("paymentId") var paymentId: String?  = null,
    @SerializedName("hasError") var hasError: Boolean?  = null,
    @SerializedName("messageError") var messageError : String? = null,
    @SerializedName("labels") var labelGroups: List<LabelGroup>?,
    @SerializedName("remittanceDetails") var remittanceDetails: List<LabelGroup>?,
    @SerializedName("sender") var sender: String? = null,
    @SerializedName("recipient") var recipient: String? = null,
) : BaseBody
