/*
 * Carries the step's additional data, a list of products and a list of pending processes, read
 * from JSON through Gson and passed between components as a Parcelable. The parcel constructor and
 * writeToParcel must handle the same fields in the same order: base data, then products, then
 * pending processes. If the two orders differ, reading shifts onto the wrong bytes.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.products

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class OpenAccountProductsAdditionalInfo(
        @SerializedName("AccountOpening_Products") var productList: List<ProductResponse>? = null,
        @SerializedName("AccountOpening_PendingProcesses") var pendingProcessesList: List<ProductPendingProcessResponse>? = null
) : BaseAdditionalInfo() {

    constructor(parcel: Parcel) : this(
            parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(ProductResponse.CREATOR),
            parcel.createTypedArrayList(ProductPendingProcessResponse.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // A null list goes through writeTypedList, and createTypedArrayList on the reading side
        // gives it back as null.
        parcel.writeTypedList(productList)
        parcel.writeTypedList(pendingProcessesList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field, which Android looks up
     * to rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<OpenAccountProductsAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): OpenAccountProductsAdditionalInfo {
            return OpenAccountProductsAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<OpenAccountProductsAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
