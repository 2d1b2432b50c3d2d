/*
 * Additional info for the store-and-forward step. It carries whether scheduling is allowed, the
 * operation label groups, whether to display them, and optional nested operation details, all
 * keyed by Gson names. In the parcel, the base class's data comes first, followed by these four
 * fields in a fixed order.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.storeAndForward

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.labels.LabelGroup
import com.google.gson.annotations.SerializedName

data class TransactionStoreAndForwardAdditionalInfo (
    @SerializedName("Allow_Schedule")
    val allowSchedule: Boolean = false,
    @SerializedName("Operation_Labels")
    val operationLabels: List<LabelGroup>,
    @SerializedName("Display_Operation_Labels")
    val displayOperationsLabel: Boolean = true,
    @SerializedName("Operation_Details")
    var storeAndForwardOperationDetails: StoreAndForwardOperationDetails? = null
): BaseAdditionalInfo() {
    /**
     * The parcel is first passed to BaseAdditionalInfo's parcel constructor, and that instance is
     * discarded; this mirrors writeToParcel calling super first. Each boolean is read back from a
     * byte, where any non-zero value counts as true. A null label list becomes an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.readByte() != 0.toByte(),
        parcel.createTypedArrayList(LabelGroup) ?: arrayListOf(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(StoreAndForwardOperationDetails::class.java.classLoader)
    ) {
    }

    /**
     * The super call has to stay first so that the read side, which handles the base part before
     * its own fields, stays aligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // True is written as 1 and false as 0, matching the non-zero test when the value is read
        // back.
        parcel.writeByte(if (allowSchedule) 1 else 0)
        parcel.writeTypedList(operationLabels)
        parcel.writeByte(if (displayOperationsLabel) 1 else 0)
        parcel.writeParcelable(storeAndForwardOperationDetails, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionStoreAndForwardAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): TransactionStoreAndForwardAdditionalInfo {
            return TransactionStoreAndForwardAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<TransactionStoreAndForwardAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
