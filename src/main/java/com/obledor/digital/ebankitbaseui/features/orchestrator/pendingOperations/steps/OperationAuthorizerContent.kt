/*
 * Holds a total count and an optional list of OperationAuthorizer entries. It is filled from JSON
 * through the Gson keys and passed between Android components as a Parcelable or Serializable. The
 * Parcel constructor and writeToParcel must keep the same field order: totalResults first, then
 * contents.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.domain.outputs.muc.operationHistory.OperationAuthorizer
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @param [contents] List of [OperationAuthorizer]
 * @param [totalResults] Total results
 */
data class OperationAuthorizerContent(
    @SerializedName("totalResults")
    var totalResults: Int,
    @SerializedName("contents")
    var contents: MutableList<OperationAuthorizer>?
) : Serializable, Parcelable {
    /**
     * Reads in write order; a null contents list written by writeTypedList comes back as null, not
     * as an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createTypedArrayList(OperationAuthorizer.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalResults)
        parcel.writeTypedList(contents)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OperationAuthorizerContent> {
        override fun createFromParcel(parcel: Parcel): OperationAuthorizerContent {
            return OperationAuthorizerContent(parcel)
        }

        override fun newArray(size: Int): Array<OperationAuthorizerContent?> {
            return arrayOfNulls(size)
        }
    }


}
