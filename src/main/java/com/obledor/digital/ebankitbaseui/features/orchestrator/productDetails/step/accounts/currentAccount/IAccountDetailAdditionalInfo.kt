package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

/**
 * IAccountDetailAdditionalInfo contains the products available for the account.
 */
data class IAccountDetailAdditionalInfo(
    /**
     * @param availableProducts (Optional) Products available for the account
     */
    @SerializedName("Available_Products")
    var availableProducts: List<ProductDTO>? = null

) : BaseAdditionalInfo() {

    /**
     * Reads past the base data, then the product list, using ProductDTO.CREATOR to rebuild each
     * item; a null list written by writeTypedList comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(ProductDTO.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)

        // writeTypedList marks a null list specially, so null and empty stay distinct after
        // unparcelling.
        parcel.writeTypedList(availableProducts)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the platform finds the static CREATOR field when it rebuilds this type from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<IAccountDetailAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): IAccountDetailAdditionalInfo {
            return IAccountDetailAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<IAccountDetailAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
