/*
 * Wraps one nullable saving-account detail object, read from the JSON key "savingAccountDetail",
 * so it can be passed through an Android Parcel. That object is the only thing written to or read
 * from the parcel.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.savingAccounts

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.accounts.savingAccounts.SavingAccountDetailsDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class ISavingAccountDetailBody (
    @SerializedName("savingAccountDetail")
    var savingAccountDetails: SavingAccountDetailsDTO? = null

) : BaseBody, Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SavingAccountDetailsDTO::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing else is written, so the constructor above must read exactly this one value and
        // nothing more.
        parcel.writeParcelable(savingAccountDetails, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ISavingAccountDetailBody> {
        override fun createFromParcel(parcel: Parcel): ISavingAccountDetailBody {
            return ISavingAccountDetailBody(parcel)
        }

        override fun newArray(size: Int): Array<ISavingAccountDetailBody?> {
            return arrayOfNulls(size)
        }
    }

}
