/*
 * Gson request body holding only the payment identifier and cancellation reason, used as this
 * step's body class.
 */
package com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.cancelPending

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class CancelPendingId(
    @SerializedName("paymentId")
    var paymentId: String?,

    @SerializedName("reason")
    var reason: String?
) : BaseBody
