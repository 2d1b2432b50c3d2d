/*
 * Maps the orchestrator's numeric status to named states, for Gson through the string names and
 * for code holding a raw Int.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.orchestrator

import com.google.gson.annotations.SerializedName

enum class OrchestratorResponseStatusCode(private val status: Int) {
    @SerializedName("1")
    InProgress(1),

    @SerializedName("2")
    Completed(2),

    @SerializedName("3")
    Failed(3),

    @SerializedName("4")
    Aborted(4),

    @SerializedName("5")
    NotFound(5),

    @SerializedName("-1")
    Unknown(-1);

    companion object {
        /**
         * Scans every constant; a number with no match, such as 0 or 7, yields Unknown rather than
         * throwing.
         */
        fun valueOf(status: Int):
                OrchestratorResponseStatusCode {
            for (code in values()) {
                if (code.status == status) {
                    return code
                }
            }
            return Unknown
        }
    }

    fun getStatus(): Int {
        return status
    }

    /**
     * Aborted counts as success too; Failed, NotFound and Unknown do not.
     */
    fun isSuccess(): Boolean {
        return this == InProgress || this == Completed || this == Aborted
    }
}
