/*
 * Carries the Dashboard_Configuration object that arrives in the additional info on top of what
 * BaseAdditionalInfo holds. Parceling writes the base part first and the configuration second. The
 * parcel constructor keeps that same sequence.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseDashboardWidgets.step

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class TRX02097EndAdditionalInfo (

    @SerializedName("Dashboard_Configuration")
    var dashboardConfiguration: DashboardConfiguration? = null

) : BaseAdditionalInfo() {

    /**
     * The parcel is first handed to a BaseAdditionalInfo constructor, and only then is the
     * configuration read, mirroring writeToParcel's base-then-configuration order.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.readParcelable(DashboardConfiguration::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // This must stay after super.writeToParcel so its position matches the read in the parcel
        // constructor.
        parcel.writeParcelable(dashboardConfiguration, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TRX02097EndAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): TRX02097EndAdditionalInfo {
            return TRX02097EndAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<TRX02097EndAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
