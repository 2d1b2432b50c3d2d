/*
 * Holds one category decoded by Gson from the JSON keys category and categoryId. It can be passed
 * between Android components as a Parcel or through Java serialization, and the Parcel constructor
 * reads the fields in the order writeToParcel writes them.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CategoryDTO(
    @SerializedName(value = "category")
    val category: String? = null,
    @SerializedName(value = "categoryId")
    val categoryId: Int
) : Serializable, Parcelable {
    /**
     * Reads category, then categoryId; a null category written by writeToParcel comes back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeInt(categoryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryDTO> {
        override fun createFromParcel(parcel: Parcel): CategoryDTO {
            return CategoryDTO(parcel)
        }

        override fun newArray(size: Int): Array<CategoryDTO?> {
            return arrayOfNulls(size)
        }
    }
}
