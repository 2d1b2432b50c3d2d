/*
 * Holds a view as an integer key with a text value, parcelable for Android and mapped from JSON by
 * Gson.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OperationView (

    @SerializedName("key")
    var key: Int,

    @SerializedName("value")
    var value: String

): Serializable, Parcelable {

    /**
     * Reads the int key and then the value string in the same order writeToParcel used. toDisplay
     * makes the nullable string fit the non-null field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toDisplay(),
    ) {
    }

    /**
     * The key must be written before the value so the parcel constructor reads them correctly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this factory to recreate OperationView objects from parcels.
     */
    companion object CREATOR : Parcelable.Creator<OperationView> {
        override fun createFromParcel(parcel: Parcel): OperationView {
            return OperationView(parcel)
        }

        override fun newArray(size: Int): Array<OperationView?> {
            return arrayOfNulls(size)
        }
    }
}
