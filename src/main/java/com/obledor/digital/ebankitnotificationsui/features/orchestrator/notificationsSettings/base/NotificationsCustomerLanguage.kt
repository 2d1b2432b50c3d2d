/*
 * Parcels the optional culture code as a single string. A null culture is written and read back as
 * null, because writeString and readString both accept null.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The customer's notification language, as a culture code (matched against
 * NotificationLanguage.isoCode).
 */
data class NotificationsCustomerLanguage(
    @SerializedName("culture") val culture: String? = null
) : Serializable, Parcelable {
    /**
     * There is no !! here, unlike the other notification models, because culture may be null. An
     * instance built with no argument has culture null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(culture)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationsCustomerLanguage> {
        override fun createFromParcel(parcel: Parcel): NotificationsCustomerLanguage {
            return NotificationsCustomerLanguage(parcel)
        }

        override fun newArray(size: Int): Array<NotificationsCustomerLanguage?> {
            return arrayOfNulls(size)
        }
    }
}
