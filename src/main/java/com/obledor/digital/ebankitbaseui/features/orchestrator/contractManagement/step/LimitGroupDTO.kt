/*
 * Groups a set of limits with the transactions they apply to under one id, with new and updated
 * flags. It is the element type of ContractLimitsDTO's list, and it parcels its LimitDTO and
 * TransactionDTO lists through their own CREATORs in the order writeToParcel writes them.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class LimitGroupDTO(
    @SerializedName("id")
    val id: Int,
    @SerializedName("isNew")
    val isNew: Boolean?,
    @SerializedName("isUpdated")
    val isUpdated: Boolean?,
    @SerializedName("limits")
    val limits: List<LimitDTO>,
    @SerializedName("transactions")
    val transactions: List<TransactionDTO>
)  : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.createTypedArrayList(LimitDTO.CREATOR) ?: ArrayList(),
        parcel.createTypedArrayList(TransactionDTO.CREATOR) ?: ArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeByte(if (isNew == true) 1 else 0)
        parcel.writeByte(if (isUpdated == true) 1 else 0)
        parcel.writeTypedList(limits)
        parcel.writeTypedList(transactions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LimitGroupDTO> {
        override fun createFromParcel(parcel: Parcel): LimitGroupDTO {
            return LimitGroupDTO(parcel)
        }

        override fun newArray(size: Int): Array<LimitGroupDTO?> {
            return arrayOfNulls(size)
        }
    }
}
