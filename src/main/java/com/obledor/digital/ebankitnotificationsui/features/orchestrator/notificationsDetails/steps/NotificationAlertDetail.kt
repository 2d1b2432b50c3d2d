/*
 * Holds one notification alert, mapped from JSON through Gson's SerializedName keys. It is also
 * Parcelable, so it can be placed in a Bundle. Every field is nullable and defaults to null. The
 * Parcel constructor must read fields in exactly the order that writeToParcel writes them. If the
 * two orders drift apart, values land in the wrong fields or the read fails.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsDetails.steps

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NotificationAlertDetail(
    @SerializedName("account")
    val account: String? = null,
    @SerializedName("channel")
    val channel: String? = null,
    @SerializedName("clientId")
    val clientId: String? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("entity")
    val entity: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("sourceId")
    val sourceId: Int? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("subject")
    val subject: String? = null,
    @SerializedName("type")
    val type: NotificationType? = null
) : Parcelable {
    /**
     * The reads follow the writes position by position. The id and sourceId fields use readValue
     * with a safe cast, so a null written earlier comes back as null and not as 0. The type field
     * needs NotificationType to be Parcelable, as readParcelable requires.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(NotificationType::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account)
        parcel.writeString(channel)
        parcel.writeString(clientId)
        parcel.writeString(date)
        parcel.writeString(entity)
        // writeValue is used here instead of writeInt so that a null id can still be told apart
        // from a real number after the round trip.
        parcel.writeValue(id)
        parcel.writeString(message)
        parcel.writeString(source)
        parcel.writeValue(sourceId)
        parcel.writeString(status)
        parcel.writeString(subject)
        // The caller's flags are passed through to the nested type's own writeToParcel.
        parcel.writeParcelable(type, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild Parcelables. Naming the companion
     * CREATOR provides that field.
     */
    companion object CREATOR : Parcelable.Creator<NotificationAlertDetail> {
        override fun createFromParcel(parcel: Parcel): NotificationAlertDetail {
            return NotificationAlertDetail(parcel)
        }

        override fun newArray(size: Int): Array<NotificationAlertDetail?> {
            // The new array is filled with nulls; the framework fills the slots itself.
            return arrayOfNulls(size)
        }
    }
}
