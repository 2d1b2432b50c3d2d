/*
 * Moves a language option between components as a Parcelable or a Serializable. Both fields are
 * written and read as strings, isoCode first and description second.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A language notifications can be written in.
 */
data class NotificationLanguage(
    @SerializedName("isoCode") val isoCode: String,
    @SerializedName("description") val description: String
) : Serializable, Parcelable {
    /**
     * Both reads use !!, so a null in either slot throws NullPointerException on unparcelling. The
     * properties can't hold null, so writeToParcel never writes one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isoCode)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationLanguage> {
        override fun createFromParcel(parcel: Parcel): NotificationLanguage {
            return NotificationLanguage(parcel)
        }

        override fun newArray(size: Int): Array<NotificationLanguage?> {
            return arrayOfNulls(size)
        }
    }
}
