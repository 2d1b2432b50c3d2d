/*
 * Holds the end-step details of a transaction, which Gson fills from the "Operation_Labels" and
 * "Allow_Campaigns" keys, and lets them travel between Android components as a Parcelable.
 * writeToParcel writes the base data, then the label list, then the flag byte, and the parcel
 * constructor must read them back in exactly that order.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.generic

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.labels.LabelGroup
import com.google.gson.annotations.SerializedName

data class GenericEndAdditionalInfo(
    @SerializedName("Operation_Labels")
    var labelGroups: List<LabelGroup>?,
    @SerializedName("Allow_Campaigns")
    val allowCampaigns: Boolean = false
) : BaseAdditionalInfo() {

    /**
     * The base part is read first so that the list and byte reads that follow match the write
     * order; the BaseAdditionalInfo built here is not kept.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(LabelGroup.CREATOR),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(labelGroups)
        // The flag is stored as a byte, 1 or 0, and is read back as true for any nonzero byte.
        parcel.writeByte(if (allowCampaigns) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GenericEndAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): GenericEndAdditionalInfo {
            return GenericEndAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<GenericEndAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
