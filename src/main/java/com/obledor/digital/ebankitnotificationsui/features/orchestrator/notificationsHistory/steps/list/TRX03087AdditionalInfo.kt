/*
 * Response data of the notification history step, filled by Gson through the SerializedName keys
 * and made Parcelable by hand. The parcel constructor reads the base class fields first, then each
 * field of this class in the same order that writeToParcel writes them. When the parcel yields
 * null, it falls back to an empty history, zeroed filters and empty lists.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationActiveChannel
import com.google.gson.annotations.SerializedName

data class TRX03087AdditionalInfo(
    @SerializedName("Notification_Alert_History")
    val notificationsAlertHistory: NotificationAlertHistory,
    @SerializedName("Notification_Alert_History_Days_To_Search")
    val notificationAlertHistoryDaysToSearch: Int,
    @SerializedName("Filters")
    val filters: Filters,
    @SerializedName("Allow_Shortcuts")
    val allowShortcuts: Boolean = false,
    @SerializedName("Notifications_ActiveChannels")
    val activeChannels: List<NotificationActiveChannel> = arrayListOf(),
    @SerializedName("Notifications_Sources")
    val notificationsSources: List<NotificationSource> = arrayListOf()
) : BaseAdditionalInfo() {

    /**
     * The BaseAdditionalInfo built from the parcel comes first so that the reads which follow line
     * up with super.writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        notificationsAlertHistory = parcel.also { BaseAdditionalInfo(it) }.readParcelable(NotificationAlertHistory::class.java.classLoader) ?: NotificationAlertHistory(
            totalResults = 0,
            contents = listOf()
        ),
        notificationAlertHistoryDaysToSearch = parcel.readInt(),
        filters = parcel.readParcelable(Filters::class.java.classLoader) ?: Filters(0, 0, 0),
        allowShortcuts = parcel.readByte() != 0.toByte(),
        activeChannels = parcel.createTypedArrayList(NotificationActiveChannel.CREATOR) ?: listOf(),
        notificationsSources = parcel.createTypedArrayList(NotificationSource.CREATOR) ?: listOf()
    )

    /**
     * The write order must match the read order of the parcel constructor exactly; reordering
     * either side shifts every field that follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(notificationsAlertHistory, flags)
        parcel.writeInt(notificationAlertHistoryDaysToSearch)
        parcel.writeParcelable(filters, flags)
        // The Boolean is stored as a byte, 1 or 0, and any non-zero byte reads back as true.
        parcel.writeByte(if (allowShortcuts) 1 else 0)
        parcel.writeTypedList(activeChannels)
        parcel.writeTypedList(notificationsSources)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Android parcel framework can find it when it rebuilds
     * the object.
     */
    companion object CREATOR : Parcelable.Creator<TRX03087AdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): TRX03087AdditionalInfo {
            return TRX03087AdditionalInfo(parcel)
        }

        /**
         * Returns an array of nulls that the framework fills in later.
         */
        override fun newArray(size: Int): Array<TRX03087AdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
