/*
 * Wraps a single DebitCardDetailsDTO, mapped from the JSON field "debitCardDetail", as an
 * orchestrator body that can be parcelled. The field is the whole parcel content, so writing and
 * reading each handle one value.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.debit

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.cards.DebitCardDetailsDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

class IDebitCardBody(
    @SerializedName("debitCardDetail")
    var debitCardDetails: DebitCardDetailsDTO? = null
) : BaseBody, Parcelable {

    /**
     * The DTO's own class loader is passed so that the nested Parcelable can be found when it is
     * recreated. A null written by writeToParcel comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(DebitCardDetailsDTO::class.java.classLoader)
    )

    /**
     * BaseBody is implemented as an interface here, so there is no superclass state to write
     * before the card details.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(debitCardDetails, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IDebitCardBody> {
        override fun createFromParcel(parcel: Parcel): IDebitCardBody {
            return IDebitCardBody(parcel)
        }

        override fun newArray(size: Int): Array<IDebitCardBody?> {
            return arrayOfNulls(size)
        }
    }
}
