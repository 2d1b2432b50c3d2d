/*
 * Wraps the loan account detail DTO that Gson reads from the "loanAccountDetails" key, so the step
 * body can travel in a Parcel as a single nested Parcelable.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.loans

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.accounts.loanAccounts.LoanAccountDetailsDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class ILoanAccountDetailBody(
    @SerializedName("loanAccountDetails")
    var loanAccountDetail: LoanAccountDetailsDTO? = null
) : BaseBody, Parcelable {
    companion object CREATOR : Parcelable.Creator<ILoanAccountDetailBody> {
        override fun createFromParcel(parcel: Parcel): ILoanAccountDetailBody {
            return ILoanAccountDetailBody(parcel)
        }

        override fun newArray(size: Int): Array<ILoanAccountDetailBody?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads back the one field that writeToParcel writes, using the DTO's class loader. Adding a
     * field means changing both methods in the same order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(LoanAccountDetailsDTO::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(loanAccountDetail, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
