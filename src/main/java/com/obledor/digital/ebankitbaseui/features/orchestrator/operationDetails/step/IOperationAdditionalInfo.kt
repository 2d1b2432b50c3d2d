/*
 * Carries operation details and labelled detail groups read from JSON by the Gson names shown, and
 * passes them through Android parcels on top of the fields BaseAdditionalInfo handles. The parcel
 * constructor and writeToParcel must use the same order: base data first, then the details object,
 * then the group list.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails.step

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory.OperationDetailDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class IOperationAdditionalInfo(
    @SerializedName("Operation_Details")
    var operationDetails: OperationDetailDTO? = null,
    @SerializedName("Operation_Labels")
    var groups: List<IOperationDetailGroup>? = null,
) : BaseAdditionalInfo() {
    /**
     * Reading follows writeToParcel's order. The parcel goes through BaseAdditionalInfo's parcel
     * constructor first, then the details object is read, then the groups are rebuilt with
     * IOperationDetailGroup's CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.readParcelable(OperationDetailDTO::class.java.classLoader),
        parcel.createTypedArrayList(IOperationDetailGroup)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(operationDetails, flags)
        // A null list is written as a marker that createTypedArrayList reads back as null, so a
        // missing group list stays null.
        parcel.writeTypedList(groups)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IOperationAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): IOperationAdditionalInfo {
            return IOperationAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<IOperationAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
