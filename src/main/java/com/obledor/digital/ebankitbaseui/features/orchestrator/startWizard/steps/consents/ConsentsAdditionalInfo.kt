/*
 * Holds the optional list of consents that arrives under StartWizard_Consents. It extends
 * BaseAdditionalInfo and adds Parcelable support for the list on top of the superclass data.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.consents

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class ConsentsAdditionalInfo(
    @SerializedName("StartWizard_Consents")
    var consents: List<Consent>? = null) : BaseAdditionalInfo() {
    /**
     * Passes the parcel to a BaseAdditionalInfo constructor before reading the typed list, which
     * matches writeToParcel writing superclass data first. A list written as null reads back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(Consent)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(consents)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsentsAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): ConsentsAdditionalInfo {
            return ConsentsAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<ConsentsAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
