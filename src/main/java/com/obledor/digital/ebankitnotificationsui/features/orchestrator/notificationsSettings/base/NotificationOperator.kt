/*
 * Parcels an operator option as its int id followed by its name. The Parcel constructor must read
 * in the same order, or the values land in the wrong fields.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * How an account alert compares the amount with its threshold (its id is the operatorId of a
 * subscription).
 */
data class NotificationOperator(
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

    /**
     * A return of 0 says the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationOperator> {
        override fun createFromParcel(parcel: Parcel): NotificationOperator {
            return NotificationOperator(parcel)
        }

        override fun newArray(size: Int): Array<NotificationOperator?> {
            return arrayOfNulls(size)
        }
    }
}
