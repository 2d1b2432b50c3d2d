/*
 * Holds one label entry (name, value, order, type and labelId) that Gson fills from the matching
 * JSON keys. It can be passed between Android components as Serializable or as Parcelable. The
 * parcel constructor and writeToParcel must handle the fields in the same order.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.labels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Label (
    @SerializedName("name")
    var name: String?,
    @SerializedName("value")
    var value: String?,
    @SerializedName("order")
    var order: Int,
    @SerializedName("type")
    var type: Int,
    @SerializedName("labelId")
    var labelId: Int
): Serializable,
    Parcelable {
    /**
     * Reads two nullable strings and then three ints, matching the writes in writeToParcel; a null
     * name or value comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
        parcel.writeInt(order)
        parcel.writeInt(type)
        parcel.writeInt(labelId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Label> {
        override fun createFromParcel(parcel: Parcel): Label {
            return Label(parcel)
        }

        override fun newArray(size: Int): Array<Label?> {
            return arrayOfNulls(size)
        }
    }
}
