/*
 * Carries the loan product list for the orchestrator's product details step. Gson fills products
 * from the "Loan_Accounts" key. The object moves through a Parcel by writing the base part first
 * and then the list, and the parcel constructor reads them back in that same order.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.loans

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class ILoanAccountDetailAdditionalInfo(
    @SerializedName("Loan_Accounts")
    var products: List<ProductDTO>? = null,
) : BaseAdditionalInfo() {
    companion object CREATOR : Parcelable.Creator<ILoanAccountDetailAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): ILoanAccountDetailAdditionalInfo {
            return ILoanAccountDetailAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<ILoanAccountDetailAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the base part before the list so the parcel cursor sits where writeToParcel put the
     * products. A list written as null comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(ProductDTO.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(products)
    }

    override fun describeContents(): Int {
        return 0
    }
}
