/*
 * Maps a page of operations from JSON through Gson's serialized names and passes it between
 * Android components as a Parcelable, with CREATOR rebuilding it through the parcel constructor.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OperationContentDTO(
    @SerializedName("contents")
    var contents: List<OperationDTO>?,
    @SerializedName("totalResults")
    var totalResults: Int
) : Serializable, Parcelable {
    /**
     * Reads the list first and the count second, the reverse of the authorizer page class, so the
     * two parcel layouts are not interchangeable.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(OperationDTO),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(contents)
        parcel.writeInt(totalResults)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OperationContentDTO> {
        override fun createFromParcel(parcel: Parcel): OperationContentDTO {
            return OperationContentDTO(parcel)
        }

        override fun newArray(size: Int): Array<OperationContentDTO?> {
            return arrayOfNulls(size)
        }
    }
}
