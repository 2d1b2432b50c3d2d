/*
 * Holds the product list that Gson reads from "Available_Products" and moves it through an Android
 * Parcel. writeToParcel writes the base part and then the list, and the parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseProducts.step

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class TRX02095AdditionalInfo(@SerializedName("Available_Products") val customiseProductList: List<CustomiseProductResponse> = listOf()):
    BaseAdditionalInfo() {
    /**
     * Reads must follow the write order, so a BaseAdditionalInfo is built from the parcel before
     * the typed list is read. A null list falls back to an empty ArrayList.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(CustomiseProductResponse.CREATOR) ?: ArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(customiseProductList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TRX02095AdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): TRX02095AdditionalInfo {
            return TRX02095AdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<TRX02095AdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }

}
