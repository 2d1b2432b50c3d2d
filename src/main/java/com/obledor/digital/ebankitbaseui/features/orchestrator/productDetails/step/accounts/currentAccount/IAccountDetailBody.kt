/*
 * Wraps one optional AccountDetailsDTO as an orchestrator body that Gson fills from the
 * "accountDetail" key and that can also be sent through a Parcel. writeToParcel and the Parcel
 * constructor must stay in step, because the single field is written with writeParcelable and read
 * back with readParcelable. CREATOR sends every parcel read through that constructor.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.accounts.AccountDetailsDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

/**
 * IAccountDetailBody contains the account detail data.
 */
data class IAccountDetailBody(

    /**
     * @param accountDetail Account detail data
     */
    @SerializedName("accountDetail")
    var accountDetail: AccountDetailsDTO? = null

) : BaseBody, Parcelable {

    /**
     * The DTO's own class loader lets readParcelable find its CREATOR. A null accountDetail
     * written by writeParcelable reads back as null here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(AccountDetailsDTO::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(accountDetail, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IAccountDetailBody> {
        override fun createFromParcel(parcel: Parcel): IAccountDetailBody {
            return IAccountDetailBody(parcel)
        }

        override fun newArray(size: Int): Array<IAccountDetailBody?> {
            return arrayOfNulls(size)
        }
    }
}
