/*
 * Carries the prepaid card step's extra data: a nullable product list that Gson fills from
 * "Available_Prepaid_Cards". The list is parcelled after the BaseAdditionalInfo part, and restored
 * in the same order.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.prepaid

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class IPrepaidCardAdditionalInfo(
    @SerializedName("Available_Prepaid_Cards") var products: List<ProductDTO>? = null
) : BaseAdditionalInfo() {
    /**
     * The parcel goes to the BaseAdditionalInfo parcel constructor before the typed list is read,
     * mirroring writeToParcel, which writes the super part first.
     */
    constructor(parcel: Parcel) : this(parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(ProductDTO.CREATOR))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // A null list is written as a null marker, so createTypedArrayList gives back null rather
        // than an empty list.
        parcel.writeTypedList(products)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IPrepaidCardAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): IPrepaidCardAdditionalInfo {
            return IPrepaidCardAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<IPrepaidCardAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
