/*
 * Carries one key and value pair for the history status filter, read by Gson and copied through a
 * Parcel as two strings.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.step

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OperationsHistoryStatusFilterDTO(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String
): Serializable, Parcelable {

    /**
     * Reads key then value, in writeToParcel's order. Because readString returns a nullable
     * String, toDisplay turns each result into the non-null String that the primary constructor
     * requires.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toDisplay(),
        parcel.readString().toDisplay()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * OperationsHistoryAdditionalInfo passes this companion to createTypedArrayList to rebuild its
     * status filter list.
     */
    companion object CREATOR : Parcelable.Creator<OperationsHistoryStatusFilterDTO> {
        override fun createFromParcel(parcel: Parcel): OperationsHistoryStatusFilterDTO {
            return OperationsHistoryStatusFilterDTO(parcel)
        }

        override fun newArray(size: Int): Array<OperationsHistoryStatusFilterDTO?> {
            return arrayOfNulls(size)
        }
    }
}
