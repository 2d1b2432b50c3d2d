/*
 * Describes one step of a flow: its id, a type name string, whether it closes the process and
 * whether it is visible. Gson fills it from JSON, and FlowDefinitionResponse parcels a list of
 * these through CREATOR. The parcel order is an int, a string, then two flag bytes.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.beforeStart

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FlowStepDefinitionResponse(
        @SerializedName("id")
        var flowStepId: Int,
        @SerializedName("StepBodyAssemblyQualifiedName")
        var stepBodyAssemblyQualifiedName: String,
        @SerializedName("closeProcess")
        var closeProcess: Boolean,
        @SerializedName("isVisible")
        var isVisible: Boolean
) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte()) {
    }

    /**
     * The field order must match the Parcel constructor: flowStepId, the name, closeProcess, then
     * isVisible. Each flag is written as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(flowStepId)
        parcel.writeString(stepBodyAssemblyQualifiedName)
        parcel.writeByte(if (closeProcess) 1 else 0)
        parcel.writeByte(if (isVisible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlowStepDefinitionResponse> {
        override fun createFromParcel(parcel: Parcel): FlowStepDefinitionResponse {
            return FlowStepDefinitionResponse(parcel)
        }

        override fun newArray(size: Int): Array<FlowStepDefinitionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
