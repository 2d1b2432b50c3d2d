/*
 * Parcels a section with its alerts nested inside it. writeTypedList writes each Notification
 * through that class's own writeToParcel, and createTypedArrayList rebuilds them with
 * Notification.CREATOR in the same order.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A section of alerts inside a source group (a section of the settings list).
 */
data class NotificationGroup(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("notifications") val notifications: List<Notification> = emptyList()
) : Serializable, Parcelable {
    /**
     * orEmpty turns a null list read from the parcel into an empty one, which matches the
     * property's default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.createTypedArrayList(Notification.CREATOR).orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // An empty notifications list round-trips as an empty list.
        parcel.writeTypedList(notifications)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationGroup> {
        override fun createFromParcel(parcel: Parcel): NotificationGroup {
            return NotificationGroup(parcel)
        }

        override fun newArray(size: Int): Array<NotificationGroup?> {
            return arrayOfNulls(size)
        }
    }
}
