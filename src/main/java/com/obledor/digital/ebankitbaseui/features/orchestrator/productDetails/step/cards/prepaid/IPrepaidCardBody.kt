/*
 * Wraps the prepaid card details that Gson reads from "prepaidCardDetail" as the step body, and
 * makes them Parcelable.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.prepaid

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.cards.PrepaidCardDetailsDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

class IPrepaidCardBody(
    @SerializedName("prepaidCardDetail") var prepaidCardDetails: PrepaidCardDetailsDTO? = null
) :
    BaseBody, Parcelable {
    /**
     * The DTO's class loader is needed to instantiate the parcelled details; a null written by
     * writeParcelable reads back as null.
     */
    constructor(parcel: Parcel) : this(parcel.readParcelable(PrepaidCardDetailsDTO::class.java.classLoader))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the details are parcelled, since BaseBody contributes no parcel data here.
        parcel.writeParcelable(prepaidCardDetails, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IPrepaidCardBody> {
        override fun createFromParcel(parcel: Parcel): IPrepaidCardBody {
            return IPrepaidCardBody(parcel)
        }

        override fun newArray(size: Int): Array<IPrepaidCardBody?> {
            return arrayOfNulls(size)
        }
    }
}
