/*
 * Holds one schedule recurrence option, a display name and numeric id that Gson maps from JSON,
 * and can be passed as a Parcelable or a Serializable.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecurrenceTypes(
    @SerializedName("displayName")
    var displayName: String?,
    @SerializedName("id")
    var id: Int
) : Serializable, Parcelable {
    /**
     * Reads name then id, mirroring writeToParcel; swapping either side would misread every field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    /**
     * Writes a nullable name, then the id.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayName)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecurrenceTypes> {
        override fun createFromParcel(parcel: Parcel): RecurrenceTypes {
            return RecurrenceTypes(parcel)
        }

        override fun newArray(size: Int): Array<RecurrenceTypes?> {
            return arrayOfNulls(size)
        }
    }
}
