/*
 * Holds a flow definition that Gson fills from JSON under the keys in the annotations, together
 * with its optional list of steps. It can be passed between Android components as a Parcelable or
 * stored as a Serializable. The Parcel constructor must read fields in the same order that
 * writeToParcel writes them: the id, the typed step list, three ints, then one byte for
 * createProcess.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.beforeStart

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FlowDefinitionResponse(
        @SerializedName("id")
        var flowId: Int,
        @SerializedName("steps")
        var steps: MutableList<FlowStepDefinitionResponse>? = null,
        @SerializedName("processTypeId")
        var processTypeId: Int,
        @SerializedName("applicationId")
        var applicationId: Int,
        @SerializedName("workflowApplicationId")
        var workflowApplicationId: Int,
        @SerializedName("createProcess")
        var createProcess: Boolean
) : Serializable, Parcelable {
    /**
     * Each read consumes the parcel in sequence, so reordering here or in writeToParcel shifts
     * every later field. The steps are rebuilt through FlowStepDefinitionResponse.CREATOR.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.createTypedArrayList(FlowStepDefinitionResponse.CREATOR),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(flowId)
        // A null list is written as a -1 count, so createTypedArrayList gives back null rather
        // than an empty list.
        parcel.writeTypedList(steps)
        parcel.writeInt(processTypeId)
        parcel.writeInt(applicationId)
        parcel.writeInt(workflowApplicationId)
        // The Boolean takes one byte, and the reader treats any nonzero byte as true.
        parcel.writeByte(if (createProcess) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion through the CREATOR name when it unparcels the class.
     */
    companion object CREATOR : Parcelable.Creator<FlowDefinitionResponse> {
        override fun createFromParcel(parcel: Parcel): FlowDefinitionResponse {
            return FlowDefinitionResponse(parcel)
        }

        override fun newArray(size: Int): Array<FlowDefinitionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
