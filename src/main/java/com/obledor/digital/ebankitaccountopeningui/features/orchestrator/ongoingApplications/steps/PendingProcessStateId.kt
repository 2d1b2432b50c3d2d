/*
 * Maps a pending process state id to a constant. Gson matches the JSON value against each
 * SerializedName, so a value of 2 becomes Canceled.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.ongoingApplications.steps

import com.google.gson.annotations.SerializedName

enum class PendingProcessStateId(
    val id: Int
) {
    @SerializedName(value = "1")
    InProgress(1),
    @SerializedName(value = "2")
    Canceled(2),
    @SerializedName(value = "3")
    Closed(3),
    @SerializedName(value = "4")
    Cancel(4);

    companion object {
        /**
         * Scans the constants in order for a matching id. Any unknown id, such as 9, falls back to
         * Closed.
         */
        fun fromId(id: Int): PendingProcessStateId {
            values().forEach { value ->
                if (value.id == id) {
                    return value
                }
            }
            return Closed
        }
    }
}
