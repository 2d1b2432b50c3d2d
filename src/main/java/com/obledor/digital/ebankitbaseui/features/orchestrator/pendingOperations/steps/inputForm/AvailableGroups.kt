/*
 * Holds one account group read by Gson from the Id, Name and Image JSON keys, and lets it travel
 * between Android components either through Java serialization or as a Parcel.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An account group the customer can filter by; the picker shows its name and base64 image and
 * tags each item with the id.
 */
data class AvailableGroups(

    @SerializedName("Id")
    var id: Int?,

    @SerializedName("Name")
    var name: String?,

    @SerializedName("Image")
    var image: String?

) : Serializable, Parcelable {

    /**
     * Reads in the same order writeToParcel writes, so the two must change together; readValue
     * keeps a null id as null, which a plain readInt could not.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AvailableGroups> {
        override fun createFromParcel(parcel: Parcel): AvailableGroups {
            return AvailableGroups(parcel)
        }

        override fun newArray(size: Int): Array<AvailableGroups?> {
            return arrayOfNulls(size)
        }
    }
}
