/*
 * Maps numeric operation status codes to named constants. Gson matches incoming JSON values
 * against each SerializedName string, valueOf(Int) looks a code up by id, and toString() prints
 * that id.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory

import com.google.gson.annotations.SerializedName

enum class OperationStatusType constructor(val id: Int) {

    Undefined(0),

    @SerializedName("1")
    PendingStatusType(1),

    @SerializedName("2")
    InProgressStatusType(2),

    @SerializedName("3")
    InExecutionStatusType(3),

    @SerializedName("4")
    ExecutedStatusType(4),

    @SerializedName("5")
    NotExecutedStatusType(5),

    @SerializedName("6")
    NotProcessedStatusType(6),

    @SerializedName("7")
    CancelledStatusType(7),

    @SerializedName("8")
    BackofficePendentStatusType(8),

    @SerializedName("9")
    ExpiredStatusType(9),

    @SerializedName("10")
    ToBeConfirmedStatusType(10),

    @SerializedName("11")
    AwaitingProcessing(11),

    @SerializedName("12")
    PartiallyExecutedStatusType(12),

    @SerializedName("14")
    SentToWorkflow(14),

    @SerializedName("15")
    SentToAutomaticTreatment(15),

    @SerializedName("16")
    ScheduledStatusType(16),

    @SerializedName("20")
    SchedulingCancelled(20),

    @SerializedName("21")
    PendingNotExecuted(21),

    @SerializedName("22")
    Skipped(22);

    /**
     * Returns the numeric code, so CancelledStatusType prints as 7 while its name stays
     * CancelledStatusType.
     */
    override fun toString(): String = id.toString()

    companion object {
        // Scans every constant for a matching id, and a code with no constant, such as 13, falls
        // through to Undefined.
        fun valueOf(id: Int): OperationStatusType {
            for (type in values()) {
                if (type.id == id) return type
            }
            return Undefined
        }
    }
}
