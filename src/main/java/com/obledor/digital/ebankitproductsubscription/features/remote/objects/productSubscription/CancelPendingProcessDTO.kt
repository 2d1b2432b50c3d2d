/*
 * Holds a cancel-pending-process result as read by Gson; code and message may be null, and
 * statusId is a plain Int.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.objects.productSubscription

import com.google.gson.annotations.SerializedName

data class CancelPendingProcessDTO(
        @SerializedName("code")
        var code: String?,
        @SerializedName("message")
        var message: String?,
        @SerializedName("statusId")
        var statusId: Int
)
