/*
 * Gson fills the six fields from the response. For Parcel, booleans travel as single bytes (1 or
 * 0) and ints as ints, and the Parcel constructor reads them in the same order that writeToParcel
 * writes them.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.products

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One product the customer can open, as the account opening flow lists it: the product, whether
 * more than one may be opened, and the process it starts.
 */
data class ProductResponse(
    @SerializedName("isDefault") var isDefault: Boolean,
    @SerializedName("productId") var productId: Int,
    @SerializedName("allowMultiple") var allowMultiple: Boolean,
    @SerializedName("processTypeId") var processTypeId: Int,
    @SerializedName("flowId") var flowId: Int,
    @SerializedName("createProcess") var createProcess: Boolean
) : Parcelable {
    /**
     * Any nonzero byte reads as true. The order must stay isDefault, productId, allowMultiple,
     * processTypeId, flowId, createProcess.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * Any change to this order needs the same change in the Parcel constructor, or the fields swap
     * values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isDefault) 1 else 0)
        parcel.writeInt(productId)
        parcel.writeByte(if (allowMultiple) 1 else 0)
        parcel.writeInt(processTypeId)
        parcel.writeInt(flowId)
        parcel.writeByte(if (createProcess) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProductResponse> {
        override fun createFromParcel(parcel: Parcel): ProductResponse = ProductResponse(parcel)

        override fun newArray(size: Int): Array<ProductResponse?> = arrayOfNulls(size)
    }
}
