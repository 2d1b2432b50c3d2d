/*
 * Maps a page of operation authorizers from JSON through Gson's serialized names and carries it
 * between Android components as a Parcelable, with CREATOR rebuilding it through the parcel
 * constructor.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OperationAuthorizerContentDTO(
    @SerializedName("totalResults")
    var totalResults: Int,
    @SerializedName("contents")
    var contents: List<OperationAuthorizerDTO>?
) : Serializable, Parcelable {
    /**
     * Reads in the same order writeToParcel writes, count then list; a list written as null comes
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createTypedArrayList(OperationAuthorizerDTO)
    ) {
    }

    /**
     * Changing this order without also changing the constructor makes it misread the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalResults)
        parcel.writeTypedList(contents)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OperationAuthorizerContentDTO> {
        override fun createFromParcel(parcel: Parcel): OperationAuthorizerContentDTO {
            return OperationAuthorizerContentDTO(parcel)
        }

        override fun newArray(size: Int): Array<OperationAuthorizerContentDTO?> {
            return arrayOfNulls(size)
        }
    }
}
