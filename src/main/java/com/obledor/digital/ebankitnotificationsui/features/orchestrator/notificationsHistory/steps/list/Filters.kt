/*
 * Holds the paging, ordering and optional channel, source and begin-date filters for the
 * notifications-history list. The Gson field names match the JSON keys.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Filters(
    @SerializedName("pageNumber")
    val pageNumber: Int,

    @SerializedName("pageSize")
    val pageSize: Int,

    @SerializedName("orderBy")
    val orderBy: Int,

    @SerializedName("channelIds")
    var channelIds: List<Int>? = null,

    @SerializedName("sourceIds")
    var sourceIds: List<Int>? = null,

    @SerializedName("beginDateFrom")
    var beginDateFrom: String? = null,

    @SerializedName("beginDateTo")
    var beginDateTo: String? = null
): Serializable, Parcelable {

    /**
     * Reads pageNumber, pageSize and orderBy in the same order that writeToParcel writes them;
     * reordering either side shifts values between these fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageNumber)
        parcel.writeInt(pageSize)
        parcel.writeInt(orderBy)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR so that the Android Parcelable machinery finds it as
     * the static creator field.
     */
    companion object CREATOR : Parcelable.Creator<Filters> {
        override fun createFromParcel(parcel: Parcel): Filters {
            return Filters(parcel)
        }

        override fun newArray(size: Int): Array<Filters?> {
            return arrayOfNulls(size)
        }
    }
}
