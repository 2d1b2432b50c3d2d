/*
 * Lets a frequency option travel in a Bundle or Intent as a Parcelable, or as a Serializable.
 * writeToParcel writes id and then name, and the Parcel constructor reads them in that order, so
 * the two must change together.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * How often an alert with a limit is checked (its id is the frequencyId of a subscription).
 */
data class NotificationFrequency(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the companion object, so Android finds it as the static CREATOR field when
     * unparcelling. newArray returns empty slots for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<NotificationFrequency> {
        override fun createFromParcel(parcel: Parcel): NotificationFrequency {
            return NotificationFrequency(parcel)
        }

        override fun newArray(size: Int): Array<NotificationFrequency?> {
            return arrayOfNulls(size)
        }
    }
}
