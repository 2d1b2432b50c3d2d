/*
 * Holds the paging and filter criteria for a notifications history request, lets Android pass it
 * through a Parcel, and turns it into string query parameters. The Parcel constructor and
 * writeToParcel must keep the same field order: two ints, two int arrays, then the "from" string
 * and the "to" string. toQueryMap always includes the page number and page size and adds each
 * filter key only when its field is non-null. reset clears every filter and goes back to page 1,
 * but it keeps the current pageSize.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list.filters.objects

import android.os.Parcel
import android.os.Parcelable

class NotificationsHistoryFilterInput(
    var pageNumber: Int = 1,
    var pageSize: Int = 20,
    var channelIds: List<Int>? = null,
    var sourceIds: List<Int>? = null,
    var beginDateFrom: String? = null,
    var beginDateTo: String? = null
): Parcelable {
    companion object CREATOR : Parcelable.Creator<NotificationsHistoryFilterInput> {
        override fun createFromParcel(parcel: Parcel): NotificationsHistoryFilterInput {
            return NotificationsHistoryFilterInput(parcel)
        }

        override fun newArray(size: Int): Array<NotificationsHistoryFilterInput?> {
            return arrayOfNulls(size)
        }

        const val CHANNEL_IDS = "ChannelIds"
        const val SOURCE_IDS = "SourceIds"
        const val BEGIN_DATE_TO = "BeginDateTo"
        const val BEGIN_DATE_FROM = "BeginDateFrom"
        const val STRING_SEPARATOR = ","
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a null list round-trips as
     * null because a null array is written and createIntArray gives it back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.createIntArray()?.toList(),
        parcel.createIntArray()?.toList(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageNumber)
        parcel.writeInt(pageSize)
        parcel.writeIntArray(channelIds?.toIntArray())
        parcel.writeIntArray(sourceIds?.toIntArray())
        parcel.writeString(beginDateFrom)
        parcel.writeString(beginDateTo)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toQueryMap(): Map<String, String> {
        return mutableMapOf(
            "pageNumber" to pageNumber.toString(),
            "pageSize" to pageSize.toString()
        ).apply {
            // Lists are joined with commas, so channelIds [3, 7] becomes ChannelIds=3,7; a
            // non-null empty list still adds its key.
            channelIds?.let { put(CHANNEL_IDS, it.joinToString(STRING_SEPARATOR)) }
            sourceIds?.let { put(SOURCE_IDS, it.joinToString(STRING_SEPARATOR)) }
            beginDateTo?.let { put(BEGIN_DATE_TO, it) }
            beginDateFrom?.let { put(BEGIN_DATE_FROM, it) }
        }
    }

    /**
     * pageSize is not reset, so a custom page size carries over to the next search.
     */
    fun reset() {
        pageNumber = 1
        channelIds = null
        sourceIds = null
        beginDateTo = null
        beginDateFrom = null
    }
}
