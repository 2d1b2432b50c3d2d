/*
 * Wraps the list of account-opening consents found under the AccountOpening_Consents key. It
 * extends BaseAdditionalInfo and parcels the base part before the list.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.consents

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class OpenAccountConsentsAdditionalInfo(
    @SerializedName("AccountOpening_Consents")
    var consentList: List<OpenAccountConsent>? = null
) : BaseAdditionalInfo(), Parcelable {
    /**
     * The throwaway BaseAdditionalInfo(it) consumes the base part first, so the list is read from
     * the same position where writeToParcel put it.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(OpenAccountConsent)
    ) {
    }

    /**
     * A null list is still written, and createTypedArrayList reads it back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(consentList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OpenAccountConsentsAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): OpenAccountConsentsAdditionalInfo {
            return OpenAccountConsentsAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<OpenAccountConsentsAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }


}
