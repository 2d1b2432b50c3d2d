/*
 * Holds a notification type with a nullable id and name, which Gson reads from the keys id and
 * name, and lets it be passed through an Android Parcel.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsDetails.steps

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NotificationType(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue is used for the nullable id so that a null survives the round trip. The
        // Parcel constructor must read id, then name, in this same order.
        parcel.writeValue(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationType> {
        override fun createFromParcel(parcel: Parcel): NotificationType {
            return NotificationType(parcel)
        }

        override fun newArray(size: Int): Array<NotificationType?> {
            return arrayOfNulls(size)
        }
    }
}
