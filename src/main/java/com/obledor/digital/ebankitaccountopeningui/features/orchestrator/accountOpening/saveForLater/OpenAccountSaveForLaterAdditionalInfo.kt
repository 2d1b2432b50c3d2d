package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.saveForLater

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

/**
 * The AdditionalInfo object carries parameters to dictate general behaviors or
 * structural specifics for a particular step implementation.
 */
data class OpenAccountSaveForLaterAdditionalInfo(

    /**
     * This property contains an optional list of group IDs of the groups used on the step flow.
     */
    @SerializedName("GroupIds")
    val groupIds: List<Int>?,
    /**
     * This property is the product type ID.
     */
    @SerializedName("PS_ProductId")
    val productTypeId: Int,

    /**
     * Property containing boolean to understand if is last step or not.
     */
    @SerializedName("PS_IsFinal")
    val isFinal: Boolean,
    /**
     * Property to know to what page to go.
     */
    @SerializedName("PS_Order")
    val order: Int,
    /**
     * Name of the step.
     */
    @SerializedName("PS_StepName")
    val stepName: String?,
    ) : BaseAdditionalInfo() {

    /**
     * Fields are read in the same order writeToParcel writes its own fields below, so any field
     * added or reordered there must change here too. A group list written as null comes back as
     * null, not as an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.createIntArray()?.toList(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // A null list is written as a null array, so the null survives the round trip.
        parcel.writeIntArray(groupIds?.toIntArray())
        parcel.writeInt(productTypeId)
        // The flag is stored as one byte, and the reader treats any nonzero byte as true.
        parcel.writeByte(if (isFinal) 1 else 0)
        parcel.writeInt(order)
        parcel.writeString(stepName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Parcelable lookup expects a static field with that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<OpenAccountSaveForLaterAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): OpenAccountSaveForLaterAdditionalInfo {
            return OpenAccountSaveForLaterAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<OpenAccountSaveForLaterAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
