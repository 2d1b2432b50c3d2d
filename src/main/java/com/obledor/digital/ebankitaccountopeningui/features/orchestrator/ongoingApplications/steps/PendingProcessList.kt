/*
 * Wraps a page of pending process items together with a totalResults count. The items are parceled
 * through PendingProcessItem's CREATOR, and the count is written after them.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.ongoingApplications.steps

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PendingProcessList(
    @SerializedName("contents")
    var contents: List<PendingProcessItem>,
    @SerializedName("totalResults")
    var totalResults: Int
) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(PendingProcessItem.CREATOR) ?: emptyList(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(contents)
        parcel.writeInt(totalResults)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PendingProcessList> {
        override fun createFromParcel(parcel: Parcel): PendingProcessList {
            return PendingProcessList(parcel)
        }

        override fun newArray(size: Int): Array<PendingProcessList?> {
            return arrayOfNulls(size)
        }
    }
}
