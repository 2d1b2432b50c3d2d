package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One alert the customer can subscribe to, with the customer's current subscription: switched
 * on or not, and the operator, frequency and threshold of its limit. frequencies and operators
 * are the ids (as text) of the NotificationFrequency and NotificationOperator entries it
 * accepts; a mandatory alert is always on.
 */
data class Notification(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("isMandatory") val isMandatory: Boolean = false,
    @SerializedName("isSubscribed") var isSubscribed: Boolean = false,
    @SerializedName("operatorId") var operatorId: Int? = null,
    @SerializedName("frequencyId") var frequencyId: Int? = null,
    @SerializedName("value") var value: Double? = null,
    @SerializedName("frequencies") val frequencies: List<String> = emptyList(),
    @SerializedName("operators") val operators: List<String> = emptyList()
) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.createStringArrayList().orEmpty(),
        parcel.createStringArrayList().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeByte(if (isMandatory) 1 else 0)
        parcel.writeByte(if (isSubscribed) 1 else 0)
        parcel.writeValue(operatorId)
        parcel.writeValue(frequencyId)
        parcel.writeValue(value)
        parcel.writeStringList(frequencies)
        parcel.writeStringList(operators)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            return Notification(parcel)
        }

        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }
}
