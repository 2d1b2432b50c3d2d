/*
 * Parcels a source with its sections and, through them, their alerts. writeTypedList writes each
 * NotificationGroup, which writes its own Notification list, and the constructor rebuilds the same
 * tree with NotificationGroup.CREATOR.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The alerts of one notification source (generic, security, an account's product type...), in
 * sections.
 */
data class NotificationSourceGroup(
    @SerializedName("sourceId") val sourceId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("groups") val groups: List<NotificationGroup> = emptyList()
) : Serializable, Parcelable {
    /**
     * sourceId is the first int written, so it is read first. orEmpty maps a null list read to an
     * empty groups list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.createTypedArrayList(NotificationGroup.CREATOR).orEmpty()
    )

    /**
     * The whole nested tree is written here, so a parcel's size grows with the total number of
     * alerts across all sections.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sourceId)
        parcel.writeString(name)
        parcel.writeTypedList(groups)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationSourceGroup> {
        override fun createFromParcel(parcel: Parcel): NotificationSourceGroup {
            return NotificationSourceGroup(parcel)
        }

        override fun newArray(size: Int): Array<NotificationSourceGroup?> {
            return arrayOfNulls(size)
        }
    }
}
