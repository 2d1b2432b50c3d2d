/*
 * A key/value pair describing a notification source, read by Gson from "key" and "value", that can
 * be passed between screens either as Serializable or as Parcelable.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NotificationSource(
    @SerializedName("key") val key: Int,
    @SerializedName("value") val value: String? = null
) : Serializable, Parcelable {
    /**
     * Reads the Int key and then the nullable string, mirroring the order in writeToParcel; a null
     * value comes back as null because readString can return null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationSource> {
        override fun createFromParcel(parcel: Parcel): NotificationSource {
            return NotificationSource(parcel)
        }

        override fun newArray(size: Int): Array<NotificationSource?> {
            return arrayOfNulls(size)
        }
    }
}
