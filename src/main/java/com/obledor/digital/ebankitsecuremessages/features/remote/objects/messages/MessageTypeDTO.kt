/*
 * Describes a message type received from the server through Gson, and can also be passed between
 * Android components as a Parcelable. The secondary constructor and writeToParcel must handle the
 * seven fields in the same order, because a Parcel stores no field names.
 */
package com.obledor.digital.ebankitsecuremessages.features.remote.objects.messages

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MessageTypeDTO(
    @SerializedName("allowInFront")
    val allowInFront: Boolean,
    @SerializedName("description")
    val description: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("parentId")
    val parentId: Int?,
    @SerializedName("visible")
    val visible: Boolean,
    @SerializedName("isSystem")
    val isSystem: Boolean?,
    @SerializedName("internalCode")
    val internalCode: String?
) : Serializable, Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Any byte other than zero
     * becomes true, and readValue gives back null for parentId or isSystem when null was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (allowInFront) 1 else 0)
        parcel.writeString(description)
        parcel.writeInt(id)
        // writeValue stores a type tag along with the value, so a null parentId or isSystem
        // survives the round trip, which writeInt could not do.
        parcel.writeValue(parentId)
        parcel.writeByte(if (visible) 1 else 0)
        parcel.writeValue(isSystem)
        parcel.writeString(internalCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageTypeDTO> {
        override fun createFromParcel(parcel: Parcel): MessageTypeDTO {
            return MessageTypeDTO(parcel)
        }

        override fun newArray(size: Int): Array<MessageTypeDTO?> {
            return arrayOfNulls(size)
        }
    }
}
