/*
 * Label data that Gson maps from JSON fields named by SerializedName, and that can also travel as
 * Serializable or be written to and rebuilt from an Android Parcel.
 */
package com.obledor.digital.ebankitbase.features.domain.inputs.security

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Label(
    @SerializedName("name") var name: String?,
    @SerializedName("value") var value: String?,
    @SerializedName("order") var order: Int,
    @SerializedName("type") var type: Int,
    @SerializedName("labelId") var labelId: Int
) : Serializable, Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes: name, value, then order, type and labelId;
     * changing either side alone shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
        parcel.writeInt(order)
        parcel.writeInt(type)
        parcel.writeInt(labelId)
    }

    /**
     * Zero means the parcel content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a Parcelable's static CREATOR field to rebuild instances, so this companion
     * must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<Label> {
        override fun createFromParcel(parcel: Parcel): Label {
            return Label(parcel)
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<Label?> {
            return arrayOfNulls(size)
        }
    }

}
