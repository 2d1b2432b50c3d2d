/*
 * Holds one favourites category, a numeric key with an optional label, parsed from JSON and passed
 * through Parcels. The constructor reads key then value, the order in which writeToParcel writes
 * them.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseFavourites.step

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FavouriteType(
    @SerializedName("key") val key: Int,
    @SerializedName("value") val value: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable mechanism can rebuild instances, as TRX02040AdditionalInfo
     * does for its type list.
     */
    companion object CREATOR : Parcelable.Creator<FavouriteType> {
        override fun createFromParcel(parcel: Parcel): FavouriteType {
            return FavouriteType(parcel)
        }

        override fun newArray(size: Int): Array<FavouriteType?> {
            return arrayOfNulls(size)
        }
    }
}
