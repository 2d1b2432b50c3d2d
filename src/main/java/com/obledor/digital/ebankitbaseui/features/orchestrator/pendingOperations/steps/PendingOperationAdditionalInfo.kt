/*
 * Carries extra data for a pending operation step: label groups, one PendingOperationDetail and
 * PendingOperation metadata, each keyed to its JSON name for Gson. As a BaseAdditionalInfo
 * subclass, it parcels the base part first and its three fields after it. The Parcel constructor
 * reads them back in that same order.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.labels.LabelGroup
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.PendingOperation
import com.google.gson.annotations.SerializedName

data class PendingOperationAdditionalInfo(
    @SerializedName("Operation_Labels")
    var operationLabels: MutableList<LabelGroup>?,
    @SerializedName(value = "Operation_Details")
    var operationDetails: PendingOperationDetail?,
    @SerializedName("Operations_Metadata")
    var operationsMetadata: MutableList<PendingOperation>?
) : BaseAdditionalInfo(),
    Parcelable {
    /**
     * The parcel is passed to a BaseAdditionalInfo constructor before the label list is read,
     * matching the super.writeToParcel call that comes before the list writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(LabelGroup.CREATOR),
        parcel.readParcelable(PendingOperationDetail::class.java.classLoader),
        parcel.createTypedArrayList(PendingOperation.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(operationLabels)
        // Written with its class name; readParcelable resolves it with PendingOperationDetail's
        // class loader.
        parcel.writeParcelable(operationDetails, flags)
        parcel.writeTypedList(operationsMetadata)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PendingOperationAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): PendingOperationAdditionalInfo {
            return PendingOperationAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<PendingOperationAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
