/*
 * Holds a user id and alias value that can be passed between Android components as a Parcelable or
 * Serializable, and mapped from JSON by Gson.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OperationCreator (

    @SerializedName("userId")
    var userId: String,

    @SerializedName("aliasValue")
    var aliasValue: String

): Serializable, Parcelable {

    /**
     * Reads the fields in the order writeToParcel wrote them. Each nullable readString result goes
     * through toDisplay to fill the non-null properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toDisplay(),
        parcel.readString().toDisplay()
    ) {
    }

    /**
     * The order here, userId then aliasValue, must stay in step with the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(aliasValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR field to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<OperationCreator> {
        override fun createFromParcel(parcel: Parcel): OperationCreator {
            return OperationCreator(parcel)
        }

        override fun newArray(size: Int): Array<OperationCreator?> {
            return arrayOfNulls(size)
        }
    }
}
