/*
 * Holds one schedule frequency option, a display name and numeric id that Gson fills from JSON,
 * and lets it pass between Android components as a Parcelable.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FrequencyTypes(
    @SerializedName("displayName")
    var displayName: String?,
    @SerializedName("id")
    var id: Int
) : Serializable, Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, so a null displayName survives
     * the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    /**
     * Field order here must match the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayName)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FrequencyTypes> {
        override fun createFromParcel(parcel: Parcel): FrequencyTypes {
            return FrequencyTypes(parcel)
        }

        override fun newArray(size: Int): Array<FrequencyTypes?> {
            return arrayOfNulls(size)
        }
    }
}
