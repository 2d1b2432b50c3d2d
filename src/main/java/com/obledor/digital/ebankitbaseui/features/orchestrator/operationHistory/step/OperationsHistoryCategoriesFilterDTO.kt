/*
 * Carries one transaction category for the history filter, read by Gson from categoryId and
 * description and copied field by field through a Parcel.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.step

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OperationsHistoryCategoriesFilterDTO(
    @SerializedName("categoryId")
    var categoryId: Int,
    @SerializedName("description")
    var description: String?
): Serializable, Parcelable {

    /**
     * Reads the id and then the description, in writeToParcel's order; a null description is
     * written and read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(categoryId)
        parcel.writeString(description)
    }

    /**
     * Zero means no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OperationsHistoryCategoriesFilterDTO> {
        override fun createFromParcel(parcel: Parcel): OperationsHistoryCategoriesFilterDTO {
            return OperationsHistoryCategoriesFilterDTO(parcel)
        }

        override fun newArray(size: Int): Array<OperationsHistoryCategoriesFilterDTO?> {
            return arrayOfNulls(size)
        }
    }
}
