/*
 * Holds the extra data of a user-access step, read from JSON by Gson, and passes it through an
 * Android Parcel; the constructor below must read the fields in the same order that writeToParcel
 * writes them.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.step.main

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class TRX03082AdditionalInfo(
    @SerializedName("Is_Owner")
    val isOwner: Boolean? = null,

    @SerializedName("Contract_Users")
    val contractUsers: List<ContractUserDTO>? = null,
) : BaseAdditionalInfo() {

    /**
     * After a round trip, a null isOwner comes back as false and a null list comes back as an
     * empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.createTypedArrayList(ContractUserDTO) ?: emptyList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null and false both encode as 0.
        parcel.writeByte(if (isOwner == true) 1 else 0)
        parcel.writeTypedList(contractUsers)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TRX03082AdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): TRX03082AdditionalInfo {
            return TRX03082AdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<TRX03082AdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
