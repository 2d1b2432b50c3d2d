/*
 * Holds the creator of an operation as an alias value and a user id, and carries it across
 * serialization in three ways: Gson field names, Java Serializable, and Android Parcelable. Parcel
 * writing and reading must keep the same field order.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.step

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OperationCreatorDTO(
    @SerializedName("aliasValue")
    val aliasValue: String,
    @SerializedName("userId")
    val userId: String,
) : Serializable, Parcelable {

    /**
     * Reads both strings back in the order writeToParcel wrote them, aliasValue first. Each value
     * passes through toDisplay before reaching the non-null fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toDisplay(),
        parcel.readString().toDisplay(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aliasValue)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OperationCreatorDTO> {
        override fun createFromParcel(parcel: Parcel): OperationCreatorDTO {
            return OperationCreatorDTO(parcel)
        }

        override fun newArray(size: Int): Array<OperationCreatorDTO?> {
            return arrayOfNulls(size)
        }
    }
}
