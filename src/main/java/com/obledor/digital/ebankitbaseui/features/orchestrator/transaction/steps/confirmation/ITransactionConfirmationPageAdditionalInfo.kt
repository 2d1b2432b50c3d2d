/*
 * Holds the extra data for the transaction confirmation step: label groups that Gson fills from
 * the "Operation_Labels" key, carried between Android components as a Parcelable. Writing puts the
 * base-class data first and the label list after it. The parcel constructor reads in that same
 * order, so the two must change together.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.confirmation

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.labels.LabelGroup
import com.google.gson.annotations.SerializedName

data class ITransactionConfirmationPageAdditionalInfo(

    @SerializedName("Operation_Labels")
    var labelGroups: MutableList<LabelGroup>?

) : BaseAdditionalInfo() {

    /**
     * Calls BaseAdditionalInfo(parcel) before reading the list, matching writeToParcel's order.
     * The list is read with LabelGroup.CREATOR, and a list written as null comes back as null.
     */
    constructor(parcel: Parcel) : this(parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(LabelGroup.CREATOR))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(labelGroups)
    }

    /**
     * Named CREATOR so the Android framework can find it when it rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ITransactionConfirmationPageAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): ITransactionConfirmationPageAdditionalInfo? {
            return ITransactionConfirmationPageAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<ITransactionConfirmationPageAdditionalInfo?>? {
            return arrayOfNulls(size)
        }
    }
}
