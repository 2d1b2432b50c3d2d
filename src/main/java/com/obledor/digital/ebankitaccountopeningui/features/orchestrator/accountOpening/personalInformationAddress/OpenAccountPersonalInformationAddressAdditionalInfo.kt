/*
 * Holds step metadata mapped by Gson from the PS_-prefixed and GroupIds keys, and carries it
 * across Android Parcel boundaries. Writing calls the parent first, then the five own fields. The
 * Parcel constructor hands the parcel to the parent first, then reads the five fields in the same
 * order. Any reordering of one side without the other shifts every later read.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.personalInformationAddress

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class OpenAccountPersonalInformationAddressAdditionalInfo(
    @SerializedName("GroupIds")
    val groupIds: List<Int>?,
    @SerializedName("PS_ProductId")
    val productTypeId: Int,
    @SerializedName("PS_IsFinal")
    val isFinal: Boolean,
    @SerializedName("PS_Order")
    val order: Int,
    @SerializedName("PS_StepName")
    val stepName: String?,
) : BaseAdditionalInfo() {

    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.createIntArray()?.toList(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeIntArray(groupIds?.toIntArray())
        parcel.writeInt(productTypeId)
        parcel.writeByte(if (isFinal) 1 else 0)
        parcel.writeInt(order)
        parcel.writeString(stepName)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field that Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<OpenAccountPersonalInformationAddressAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): OpenAccountPersonalInformationAddressAdditionalInfo {
            return OpenAccountPersonalInformationAddressAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<OpenAccountPersonalInformationAddressAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
