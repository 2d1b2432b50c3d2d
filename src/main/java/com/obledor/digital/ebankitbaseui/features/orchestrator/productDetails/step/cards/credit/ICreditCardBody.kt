/*
 * Wraps the credit card details that arrive under the JSON key creditCardDetail as an orchestrator
 * body, and lets it be written to and rebuilt from a Parcel.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.credit

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.cards.CreditCardDetailsDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

class ICreditCardBody(
    @SerializedName("creditCardDetail")
    var creditCardDetails: CreditCardDetailsDTO? = null
) : BaseBody, Parcelable {

    /**
     * Reads back the single Parcelable written by writeToParcel, using the DTO class's loader so
     * that class can be found. A null details value round-trips as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(CreditCardDetailsDTO::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(creditCardDetails, flags)
    }

    /**
     * No file descriptors are written, so the content flags are zero.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICreditCardBody> {
        override fun createFromParcel(parcel: Parcel): ICreditCardBody {
            return ICreditCardBody(parcel)
        }

        override fun newArray(size: Int): Array<ICreditCardBody?> {
            return arrayOfNulls(size)
        }
    }
}
