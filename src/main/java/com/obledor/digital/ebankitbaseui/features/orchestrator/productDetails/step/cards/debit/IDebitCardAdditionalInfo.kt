/*
 * Carries the list of available debit cards, read from the JSON field "Available_Debit_Cards", as
 * extra data on top of BaseAdditionalInfo, and moves it through an Android Parcel. Writing puts
 * the base part first and then the product list, and reading has to follow that same order.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.debit

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class IDebitCardAdditionalInfo(
    @SerializedName("Available_Debit_Cards")
    var products: List<ProductDTO>? = null
) : BaseAdditionalInfo() {

    /**
     * The lambda builds a separate BaseAdditionalInfo from the same parcel before the typed list
     * is read, so that reading follows the same order as writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(ProductDTO.CREATOR)
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)

        // A null list is written as a -1 count, and createTypedArrayList then returns null, so a
        // null list stays null after the round trip.
        parcel.writeTypedList(products)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IDebitCardAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): IDebitCardAdditionalInfo {
            return IDebitCardAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<IDebitCardAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
