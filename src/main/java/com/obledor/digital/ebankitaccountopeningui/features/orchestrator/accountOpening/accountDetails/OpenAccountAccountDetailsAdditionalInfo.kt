/*
 * Carries the step's extra data from the orchestrator JSON (group ids, product id, final flag,
 * order and step name) and moves it through a Parcel. writeToParcel and the Parcel constructor
 * must keep the same field order. CREATOR is what Android uses to rebuild it.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.accountDetails

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class OpenAccountAccountDetailsAdditionalInfo(
    @SerializedName("GroupIds")
    val groupIds: List<Int>?,
    @SerializedName("PS_ProductId")
    val productTypeId: Int,
    @SerializedName("PS_IsFinal")
    val isFinal: Boolean,
    @SerializedName("PS_Order")
    val order: Int,
    @SerializedName("PS_StepName")
    val stepName: String?
) : BaseAdditionalInfo() {
    /**
     * Builds and discards a BaseAdditionalInfo from the parcel before reading this class's fields,
     * which matches writeToParcel writing the base part first.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.createIntArray()?.toList(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // A null groupIds is written as a null array, which createIntArray reads back as null.
        parcel.writeIntArray(groupIds?.toIntArray())
        parcel.writeInt(productTypeId)
        parcel.writeByte(if (isFinal) 1 else 0)
        parcel.writeInt(order)
        parcel.writeString(stepName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OpenAccountAccountDetailsAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): OpenAccountAccountDetailsAdditionalInfo {
            return OpenAccountAccountDetailsAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<OpenAccountAccountDetailsAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
