/*
 * Holds one favourite entry parsed by Gson from the JSON keys named in each annotation, and
 * carries it between Android components as both Serializable and Parcelable. A Parcel has no field
 * names, so the Parcel constructor and writeToParcel must keep the same field order and encodings.
 * CREATOR rebuilds an instance through that constructor.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseFavourites.step

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

data class FavouriteResponse(
    @SerializedName("id") var id: Int,
    @SerializedName("operationId") var operationId: UUID,
    @SerializedName("functionalityId") var functionalityId: Int,
    @SerializedName("name") var name: String?,
    @SerializedName("image") var image: String?,
    @SerializedName("sharedDate") var sharedDate: String?,
    @SerializedName("creationDate") var creationDate: String,
    @SerializedName("visibility") var visibility: Boolean,
    @SerializedName("order") var order: Int,
    @SerializedName("isNew") var isNew: Boolean,
    @SerializedName("isRecentlyShared") var isRecentlyShared: Boolean = false,
    @SerializedName("isShared") var isShared: Boolean
) : Serializable, Parcelable {

    /**
     * Reads fields in the exact order writeToParcel writes them. A null creationDate comes back as
     * an empty string, and each boolean comes back true for any non-zero byte.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readSerializable() as UUID,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // The UUID goes through Java serialization, and the constructor casts it back with as
        // UUID, which throws if the parcel held null.
        parcel.writeSerializable(operationId)
        parcel.writeInt(functionalityId)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeString(sharedDate)
        parcel.writeString(creationDate)
        // Each boolean is stored as one byte, 1 for true and 0 for false.
        parcel.writeByte(if (visibility) 1 else 0)
        parcel.writeInt(order)
        parcel.writeByte(if (isNew) 1 else 0)
        parcel.writeByte(if (isRecentlyShared) 1 else 0)
        parcel.writeByte(if (isShared) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavouriteResponse> {
        override fun createFromParcel(parcel: Parcel): FavouriteResponse {
            return FavouriteResponse(parcel)
        }

        override fun newArray(size: Int): Array<FavouriteResponse?> {
            return arrayOfNulls(size)
        }
    }
}
