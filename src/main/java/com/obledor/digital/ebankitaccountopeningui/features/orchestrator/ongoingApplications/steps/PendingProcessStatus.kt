/*
 * Lists the task states a pending process can be in, with sparse ids where 135 and 137 follow 4.
 * Gson picks the constant whose SerializedName equals the JSON value.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.ongoingApplications.steps

import com.google.gson.annotations.SerializedName

enum class PendingProcessStatus(
    val id: Int
) {
    @SerializedName(value = "1")
    InProgress(1),
    @SerializedName(value = "2")
    Canceled(2),
    @SerializedName(value = "3")
    Closed(3),
    @SerializedName(value = "4")
    Error(4),
    @SerializedName(value = "135")
    PendingApproval(135),
    @SerializedName(value = "137")
    PendingConclusion(137);

    companion object {
        /**
         * Scans all constants for a matching id and returns Closed when none match, so 136 gives
         * Closed.
         */
        fun fromId(id: Int): PendingProcessStatus {
            values().forEach { status ->
                if (status.id == id) {
                    return status
                }
            }
            return Closed
        }
    }
}
