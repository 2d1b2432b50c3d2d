/*
 * Additional info for this step, holding the list of favourite categories and the favourites
 * themselves, read from JSON or from a Parcel. Both lists default to empty.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseFavourites.step

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class TRX02040AdditionalInfo(
    @SerializedName("Favourites_Types") val favouritesTypes: List<FavouriteType> = emptyList(),
    @SerializedName("Favourites_List") val favouritesList: List<FavouriteResponse> = emptyList()
) : BaseAdditionalInfo() {

    /**
     * The base-class constructor runs on the parcel before the lists and its result is discarded.
     * This mirrors writeToParcel, which calls super first. A null typed list comes back as an
     * empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(FavouriteType.CREATOR) ?: emptyList(),
        parcel.createTypedArrayList(FavouriteResponse.CREATOR) ?: emptyList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Types are written before favourites, the order in which the constructor reads them.
        parcel.writeTypedList(favouritesTypes)
        parcel.writeTypedList(favouritesList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TRX02040AdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): TRX02040AdditionalInfo {
            return TRX02040AdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<TRX02040AdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
