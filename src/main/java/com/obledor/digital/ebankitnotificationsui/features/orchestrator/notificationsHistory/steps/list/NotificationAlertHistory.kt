/*
 * Holds one page of notification alert history, read by Gson from "totalResults" and "contents",
 * and lets it travel in a Bundle as a Parcelable. The parcel constructor must read the fields in
 * the same order writeToParcel writes them: the Int count first, then the typed list.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NotificationAlertHistory(
    @SerializedName("totalResults") val totalResults: Int,
    @SerializedName("contents") val contents: List<NotificationAlert>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createTypedArrayList(NotificationAlert.CREATOR) ?: ArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalResults)
        parcel.writeTypedList(contents)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationAlertHistory> {
        override fun createFromParcel(parcel: Parcel): NotificationAlertHistory {
            return NotificationAlertHistory(parcel)
        }

        override fun newArray(size: Int): Array<NotificationAlertHistory?> {
            return arrayOfNulls(size)
        }
    }

}
