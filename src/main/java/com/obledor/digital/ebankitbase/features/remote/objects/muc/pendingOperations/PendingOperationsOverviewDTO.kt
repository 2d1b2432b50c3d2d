/*
 * Holds the counts of pending operations read from JSON by Gson, each key bound to its field
 * through @SerializedName.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.muc.pendingOperations

import com.google.gson.annotations.SerializedName

data class PendingOperationsOverviewDTO(
        @SerializedName("pendingAuthorization") var pendingAuthorization: Int,
        @SerializedName("awaitingThirdPartyAuthorization") var awaitingThirdPartyAuthorization: Int,
        @SerializedName("notExecuted") var notExecuted: Int,
        @SerializedName("hoursInterval") var hoursInterval: Int
)
