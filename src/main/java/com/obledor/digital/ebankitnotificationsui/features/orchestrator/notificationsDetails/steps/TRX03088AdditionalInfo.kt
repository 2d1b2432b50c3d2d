/*
 * Holds the step's additional info: the alert detail that Gson reads from
 * Notification_Alert_Detail. It is made Parcelable on top of BaseAdditionalInfo.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsDetails.steps

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class TRX03088AdditionalInfo(
    @SerializedName("Notification_Alert_Detail") val notificationAlertDetail: NotificationAlertDetail?
) : BaseAdditionalInfo() {
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.readParcelable(NotificationAlertDetail::class.java.classLoader) as? NotificationAlertDetail
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(notificationAlertDetail, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TRX03088AdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): TRX03088AdditionalInfo {
            return TRX03088AdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<TRX03088AdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
