/*
 * Holds one contract's header fields, which Gson fills from the JSON keys named in each
 * SerializedName annotation, and lets Android pass the object between components as a Parcelable,
 * or as Serializable. The parcel constructor rebuilds an instance by reading fields in exactly the
 * order writeToParcel writes them, and CREATOR calls that constructor when unparcelling.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.contractSettings

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ContractHeaderDTO(
    @SerializedName("contractId") val contractId: Int,
    @SerializedName("contractName") val contractName: String? = null,
    @SerializedName("contractStatus") val contractStatus: String? = null,
    @SerializedName("contractStatusId") val contractStatusId: Int,
    @SerializedName("contractType") val contractType: String? = null,
    @SerializedName("displayContractNumber") val displayContractNumber: String? = null,
    @SerializedName("editionTypeId") val editionTypeId: Int,
    @SerializedName("isMultiUserContract") val isMultiUserContract: Boolean,
    @SerializedName("lastUpdateDate") val lastUpdateDate: String? = null
) : Serializable, Parcelable {
    /**
     * Each read must match writeToParcel's order and type; moving or retyping one field shifts
     * every value read after it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(contractId)
        parcel.writeString(contractName)
        parcel.writeString(contractStatus)
        parcel.writeInt(contractStatusId)
        parcel.writeString(contractType)
        parcel.writeString(displayContractNumber)
        parcel.writeInt(editionTypeId)
        // A parcel has no boolean write here, so true becomes byte 1 and false becomes 0; the
        // constructor reads any nonzero byte as true.
        parcel.writeByte(if (isMultiUserContract) 1 else 0)
        parcel.writeString(lastUpdateDate)
    }

    override fun describeContents(): Int {
        // Zero signals the parcel holds no special objects such as file descriptors.
        return 0
    }

    /**
     * Android unparcels through a static field named CREATOR, which naming this companion object
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<ContractHeaderDTO> {
        override fun createFromParcel(parcel: Parcel): ContractHeaderDTO {
            return ContractHeaderDTO(parcel)
        }

        override fun newArray(size: Int): Array<ContractHeaderDTO?> {
            // The new array starts with every slot null, so its elements are nullable.
            return arrayOfNulls(size)
        }
    }

}
