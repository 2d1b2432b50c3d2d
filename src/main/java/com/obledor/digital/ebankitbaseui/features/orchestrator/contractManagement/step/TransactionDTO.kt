/*
 * Names a transaction by id and lists the categories it belongs to, mapped by Gson and passed as a
 * Parcel or Serializable. The categories list is written first, then id, then name, and the Parcel
 * constructor reads them back in that order.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class TransactionDTO(
    @SerializedName("categories")
    val categories: List<CategoryDTO>,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String? = null
) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(CategoryDTO.CREATOR) ?: ArrayList(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(categories)
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionDTO> {
        override fun createFromParcel(parcel: Parcel): TransactionDTO {
            return TransactionDTO(parcel)
        }

        override fun newArray(size: Int): Array<TransactionDTO?> {
            return arrayOfNulls(size)
        }
    }
}
