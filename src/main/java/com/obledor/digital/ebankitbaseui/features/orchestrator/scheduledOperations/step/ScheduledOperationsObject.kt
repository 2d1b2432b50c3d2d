/*
 * Carries one page of scheduled operations, with its page index, page size, total pages and total
 * results, so it can be parsed from JSON by Gson and passed between Android components as a
 * Parcelable or Serializable. Parcel writing and the parcel constructor must handle the five
 * fields in the same order.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.schedule.scheduledOperations.ScheduledOperationDTO
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ScheduledOperationsObject(

    @SerializedName("contents")
    var contents: MutableList<ScheduledOperationDTO>?,
    @SerializedName("pageIndex")
    var pageIndex: Int,
    @SerializedName("pageSize")
    var pageSize: Int,
    @SerializedName("totalPages")
    var totalPages: Int,
    @SerializedName("totalResults")
    var totalResults: Int
) : Serializable, Parcelable {
    /**
     * Reads the fields back in exactly the order writeToParcel writes them. Reordering either side
     * would shift the integers into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(ScheduledOperationDTO.CREATOR),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the list first, with each element written through its own Parcelable logic. A
        // null list is read back as null by createTypedArrayList.
        parcel.writeTypedList(contents)
        parcel.writeInt(pageIndex)
        parcel.writeInt(pageSize)
        parcel.writeInt(totalPages)
        parcel.writeInt(totalResults)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduledOperationsObject> {
        override fun createFromParcel(parcel: Parcel): ScheduledOperationsObject {
            return ScheduledOperationsObject(parcel)
        }

        override fun newArray(size: Int): Array<ScheduledOperationsObject?> {
            return arrayOfNulls(size)
        }
    }
}
