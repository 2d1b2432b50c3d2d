/*
 * Holds one pending process row as Gson maps it from JSON. It can travel as a Serializable inside
 * PendingProcessList or on its own as a Parcelable. A Parcel carries no field names, so the Parcel
 * constructor and writeToParcel must keep the same seven-field order, and changing one without the
 * other would shift every later read.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.ongoingApplications.steps

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PendingProcessItem(
    @SerializedName("processId")
    var processId: Int,
    @SerializedName("productName")
    var productName: String?,
    @SerializedName("productId")
    var productId: Int,
    @SerializedName("createdDate")
    var createdDate: String?,
    @SerializedName("taskDefinitionId")
    var taskDefinitionId: PendingProcessStatus,
    @SerializedName("processStateId")
    var processStateId: PendingProcessStateId,
    @SerializedName("name")
    var name: String?
):Serializable, Parcelable{
    /**
     * Both enums are stored as their int ids and rebuilt with fromId, so an id that matches no
     * constant comes back as Closed. For example, PendingApproval is written as 135 and read back
     * as PendingApproval, while 136 would read back as Closed.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        PendingProcessStatus.fromId(parcel.readInt()),
        PendingProcessStateId.fromId(parcel.readInt()),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(processId)
        parcel.writeString(productName)
        parcel.writeInt(productId)
        parcel.writeString(createdDate)
        parcel.writeInt(taskDefinitionId.id)
        parcel.writeInt(processStateId.id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PendingProcessItem> {
        override fun createFromParcel(parcel: Parcel): PendingProcessItem {
            return PendingProcessItem(parcel)
        }

        override fun newArray(size: Int): Array<PendingProcessItem?> {
            return arrayOfNulls(size)
        }
    }
}
