/*
 * Carries the page's pending account-opening processes, which Gson reads from the
 * AccountOpening_PendingProcesses key, and moves them between Android components as a Parcelable.
 * writeToParcel puts the base part first and then the whole PendingProcessList as one serializable
 * object. The Parcel constructor reads the parcel back in that same order.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.ongoingApplications.steps

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class OngoingApplicationsPageAdditionalInfo(
    @SerializedName("AccountOpening_PendingProcesses")
    var process: PendingProcessList?
) : BaseAdditionalInfo() {

    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.readSerializable() as? PendingProcessList
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeSerializable(process)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OngoingApplicationsPageAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): OngoingApplicationsPageAdditionalInfo {
            return OngoingApplicationsPageAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<OngoingApplicationsPageAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
