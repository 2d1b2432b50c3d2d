/*
 * Holds a status as an integer key with a text value, parcelable for Android and mapped from JSON
 * by Gson.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OperationStatus (

    @SerializedName("key")
    var key: Int,

    @SerializedName("value")
    var value: String

): Serializable, Parcelable {

    /**
     * Reads the key as an int first and then the value string, matching writeToParcel. toDisplay
     * turns the nullable read into the non-null value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toDisplay(),
    ) {
    }

    /**
     * Changing this write order breaks the parcel constructor, which reads the int first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This is the factory Android uses to recreate OperationStatus objects from parcels.
     */
    companion object CREATOR : Parcelable.Creator<OperationStatus> {
        override fun createFromParcel(parcel: Parcel): OperationStatus {
            return OperationStatus(parcel)
        }

        override fun newArray(size: Int): Array<OperationStatus?> {
            return arrayOfNulls(size)
        }
    }
}
