/*
 * A contract limit time unit, made of a numeric id and a name, that can travel through Gson under
 * the keys "id" and "name", through Java serialization or through an Android Parcel.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.manageLimits

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ContractLimitTimeUnitDTO(
    @SerializedName(value = "id")
    val id: Int,
    @SerializedName(value = "name")
    val name: String
) : Serializable, Parcelable {
    /**
     * Reads in the same order writeToParcel writes, id then name. A null string read back becomes
     * the text "null", because toString is applied to it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it when it rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ContractLimitTimeUnitDTO> {
        override fun createFromParcel(parcel: Parcel): ContractLimitTimeUnitDTO {
            return ContractLimitTimeUnitDTO(parcel)
        }

        override fun newArray(size: Int): Array<ContractLimitTimeUnitDTO?> {
            return arrayOfNulls(size)
        }
    }
}
