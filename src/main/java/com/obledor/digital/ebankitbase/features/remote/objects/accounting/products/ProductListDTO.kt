/*
 * Holds a list of products together with a totalResults count, mapped by Gson. It is parceled by
 * writing the count first and then each product through ProductDTO's own writeToParcel.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.accounting.products

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductListDTO(
    @SerializedName("totalResults")
    var totalResults: Int,
    @SerializedName("contents")
    var contents: List<ProductDTO>?
) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createTypedArrayList(ProductDTO)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalResults)
        parcel.writeTypedList(contents)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductListDTO> {
        override fun createFromParcel(parcel: Parcel): ProductListDTO {
            return ProductListDTO(parcel)
        }

        override fun newArray(size: Int): Array<ProductListDTO?> {
            return arrayOfNulls(size)
        }
    }
}
