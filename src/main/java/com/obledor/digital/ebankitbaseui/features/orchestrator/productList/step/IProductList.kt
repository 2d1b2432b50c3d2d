/*
 * Holds a product list body that Gson fills from JSON and that Android can pass between components
 * as a Parcel. The Parcel constructor must read the fields in the same order that writeToParcel
 * writes them: the typed list first, then the flag byte.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productList.step

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class IProductList(
    @SerializedName("products")
    var products: List<ProductDTO>? = null,

    @SerializedName("hasProducts")
    var hasProducts: Boolean? = null
): BaseBody, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(ProductDTO.CREATOR),
        parcel.readByte() == 1.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(products)
        parcel.writeByte(if (hasProducts == true) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IProductList> {
        override fun createFromParcel(parcel: Parcel): IProductList {
            return IProductList(parcel)
        }

        override fun newArray(size: Int): Array<IProductList?> {
            return arrayOfNulls(size)
        }
    }
}
