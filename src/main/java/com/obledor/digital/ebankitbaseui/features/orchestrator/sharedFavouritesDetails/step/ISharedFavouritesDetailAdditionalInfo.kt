/*
 * Holds the favourite labels sent as additional info of an orchestrator step. Gson reads them from
 * the JSON key Favourite_Labels, and Parcelable lets them pass between Android components on top
 * of BaseAdditionalInfo.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.sharedFavouritesDetails.step

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.domain.inputs.security.Label
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class ISharedFavouritesDetailAdditionalInfo(

    @SerializedName("Favourite_Labels")
    var labels: List<Label>? = null,

): BaseAdditionalInfo() {

    /**
     * Reading must mirror writeToParcel, so the BaseAdditionalInfo built from the parcel comes
     * first and the typed label list second. A null list written with writeTypedList comes back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(Label)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(labels)
    }

    /**
     * Returns 0 because only labels are written here, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ISharedFavouritesDetailAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): ISharedFavouritesDetailAdditionalInfo {
            return ISharedFavouritesDetailAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<ISharedFavouritesDetailAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
