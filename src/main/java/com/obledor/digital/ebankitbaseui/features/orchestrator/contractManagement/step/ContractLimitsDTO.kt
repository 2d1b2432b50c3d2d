/*
 * Top-level holder for a contract's limit groups and an updated flag, mapped by Gson and passed as
 * a Parcel or Serializable. Each LimitGroupDTO is parceled through its own CREATOR, and the group
 * list goes into the Parcel before the flag.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class ContractLimitsDTO(
    @SerializedName("limitGroup")
    val limitGroup: List<LimitGroupDTO>,
    @SerializedName("limitsUpdated")
    val limitsUpdated: Boolean?
)  : Serializable, Parcelable {
    /**
     * A null list from the Parcel falls back to an empty ArrayList, and any non-zero flag byte
     * reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(LimitGroupDTO.CREATOR) ?: ArrayList(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(limitGroup)
        // Both null and false write 0, so a null limitsUpdated reads back as false.
        parcel.writeByte(if (limitsUpdated == true) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContractLimitsDTO> {
        override fun createFromParcel(parcel: Parcel): ContractLimitsDTO {
            return ContractLimitsDTO(parcel)
        }

        override fun newArray(size: Int): Array<ContractLimitsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
