/*
 * Describes one channel through which a one-time password can be delivered. Gson fills it from
 * JSON using the serialized names, and it travels between Android components as a Parcelable
 * through the CREATOR companion.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.otp.step

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeliveryChannelDTO(
    @SerializedName("deliveryTypeId") val deliveryTypeId: Int,
    @SerializedName("priorityLevel") val priorityLevel: Int,
    @SerializedName("code") val code: String,
    @SerializedName("isActive") val isActive: Boolean,
    @SerializedName("description") val description: String
) : Parcelable {
    /**
     * Reads must match writeToParcel field for field: two ints, a string, a byte and a string. A
     * null string read back becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readByte() != 0.toByte(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(deliveryTypeId)
        parcel.writeInt(priorityLevel)
        parcel.writeString(code)
        // The boolean goes out as a byte, 1 or 0, and the parcel constructor turns any nonzero
        // byte back into true.
        parcel.writeByte(if (isActive) 1 else 0)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryChannelDTO> {
        override fun createFromParcel(parcel: Parcel): DeliveryChannelDTO {
            return DeliveryChannelDTO(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryChannelDTO?> {
            return arrayOfNulls(size)
        }
    }
}
