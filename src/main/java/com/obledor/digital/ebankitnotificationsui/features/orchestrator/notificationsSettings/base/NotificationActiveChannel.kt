/*
 * Carries one notification channel between screens, either as a Serializable or as a Parcelable.
 * The Parcel constructor reads back exactly what writeToParcel writes, in the same order: id,
 * name, then the two flags as one byte each.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A channel notifications can be sent through: isActive when the customer receives them there,
 * isEnable when the customer may change it.
 */
data class NotificationActiveChannel(
    @SerializedName("id") val id: Int,
    @SerializedName("name") var name: String,
    @SerializedName("isActive") var isActive: Boolean = false,
    @SerializedName("isEnable") var isEnable: Boolean = true
) : Serializable, Parcelable {
    /**
     * readString()!! throws on a null name. name is a non-null String, so writeToParcel never
     * writes null there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // Booleans are written as 1 or 0, and the reader treats any non-zero byte as true.
        parcel.writeByte(if (isActive) 1 else 0)
        parcel.writeByte(if (isEnable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationActiveChannel> {
        override fun createFromParcel(parcel: Parcel): NotificationActiveChannel {
            return NotificationActiveChannel(parcel)
        }

        override fun newArray(size: Int): Array<NotificationActiveChannel?> {
            return arrayOfNulls(size)
        }
    }
}
