/*
 * Carries the list of credit card products that arrives under the JSON key Available_Credit_Cards
 * and lets it move between Android components as a Parcelable. Writing puts the base class data
 * first and the typed product list after it. Reading hands the parcel to BaseAdditionalInfo before
 * reading the list, so both sides keep the same order.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.credit

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class ICreditCardAdditionalInfo(
    @SerializedName("Available_Credit_Cards")
    var products: List<ProductDTO>? = null,
) : BaseAdditionalInfo() {

    /**
     * The list is read with ProductDTO.CREATOR to match writeTypedList in writeToParcel, and a
     * null list written that way reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(ProductDTO.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(products)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICreditCardAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): ICreditCardAdditionalInfo {
            return ICreditCardAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<ICreditCardAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
