/*
 * Carries the flow's group ids through Gson and Parcel. writeToParcel writes the base class part
 * first and then the list as an int array. The Parcel constructor passes the parcel to
 * BaseAdditionalInfo(Parcel) before it reads the array.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.personalInformationName

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo

/**
 * The personal information step's additional information: the step groups of the flow, whose count
 * sizes the progress tracker.
 */
data class OpenAccountPersonalInformationAdditionalInfo(
    @SerializedName("GroupIds")
    val groupIds: List<Int>?,
) : BaseAdditionalInfo() {

    constructor(parcel: Parcel) : this(parcel.also { BaseAdditionalInfo(it) }.createIntArray()?.toList())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // A null list is written as a null array, which createIntArray reads back as null, so the
        // list stays null.
        parcel.writeIntArray(groupIds?.toIntArray())
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OpenAccountPersonalInformationAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): OpenAccountPersonalInformationAdditionalInfo =
            OpenAccountPersonalInformationAdditionalInfo(parcel)

        override fun newArray(size: Int): Array<OpenAccountPersonalInformationAdditionalInfo?> = arrayOfNulls(size)
    }
}
