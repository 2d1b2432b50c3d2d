package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.products

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An application the customer started and has not finished: the product it opens and its process,
 * so the product list can offer to continue it.
 */
data class ProductPendingProcessResponse(
    @SerializedName("productId") var productId: Int,
    @SerializedName("processId") var processId: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readValue(Int::class.java.classLoader) as? Int)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(productId)
        parcel.writeValue(processId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProductPendingProcessResponse> {
        override fun createFromParcel(parcel: Parcel): ProductPendingProcessResponse = ProductPendingProcessResponse(parcel)

        override fun newArray(size: Int): Array<ProductPendingProcessResponse?> = arrayOfNulls(size)
    }
}
