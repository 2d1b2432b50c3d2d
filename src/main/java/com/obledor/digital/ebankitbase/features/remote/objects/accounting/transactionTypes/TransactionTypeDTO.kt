/*
 * Carries a transaction type's id, description and category ids, decoded from JSON by Gson's field
 * names and passed between Android components as a Parcelable. The parcel constructor reads back
 * what writeToParcel writes, in the same order. The category list is stored as a JSON string and
 * parsed again through the CREATOR companion.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.accounting.transactionTypes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable

data class TransactionTypeDTO(
    @SerializedName("transactionId")
    var transactionId: Int,
    @SerializedName("description")
    var description: String?,
    @SerializedName("categories")
    var categories: List<Int>?
) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        getCategories(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(transactionId)
        parcel.writeString(description)
        // Gson writes a null list as the text "null", which getCategories parses back to null.
        parcel.writeString(Gson().toJson(categories))
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that the Parcelable mechanism
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<TransactionTypeDTO> {

        private fun getCategories(parcel: Parcel): List<Int>? {
            return parcel.readString()?.let {
                // The anonymous TypeToken keeps the List<Int> element type that erasure would
                // lose, so elements come back as Int rather than Double.
                val type = object : TypeToken<List<Int>>() {}.type
                Gson().fromJson<List<Int>>(it, type)
            }
        }

        override fun createFromParcel(parcel: Parcel): TransactionTypeDTO {
            return TransactionTypeDTO(parcel)
        }

        override fun newArray(size: Int): Array<TransactionTypeDTO?> {
            return arrayOfNulls(size)
        }
    }
}
