/*
 * Parcels a chosen channel as its channelId int followed by one byte for isActive. The Parcel
 * constructor reads them back in that order.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A channel the customer has chosen for notifications.
 */
data class NotificationsCustomerChannel(
    @SerializedName("channelId") val channelId: Int,
    @SerializedName("isActive") val isActive: Boolean = true
) : Serializable, Parcelable {
    /**
     * Any non-zero byte reads as true, and writeToParcel writes only 1 or 0. A channel built
     * without an isActive argument counts as active.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(channelId)
        parcel.writeByte(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationsCustomerChannel> {
        override fun createFromParcel(parcel: Parcel): NotificationsCustomerChannel {
            return NotificationsCustomerChannel(parcel)
        }

        override fun newArray(size: Int): Array<NotificationsCustomerChannel?> {
            return arrayOfNulls(size)
        }
    }
}
