/*
 * Carries the saving-account product list, read from the JSON key "Saving_Accounts", and moves it
 * through an Android Parcel. The base class data is written first and the list second, and reading
 * keeps that same order.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.savingAccounts

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class ISavingAccountDetailAdditionalInfo(
    @SerializedName("Saving_Accounts")
    var products:List<ProductDTO>? = null
) : BaseAdditionalInfo(), Parcelable{

    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(ProductDTO)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // A null list is written as a -1 length, and createTypedArrayList turns that back into
        // null rather than an empty list.
        parcel.writeTypedList(products)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it unparcels.
     */
    companion object CREATOR : Parcelable.Creator<ISavingAccountDetailAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): ISavingAccountDetailAdditionalInfo {
            return ISavingAccountDetailAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<ISavingAccountDetailAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }

}
