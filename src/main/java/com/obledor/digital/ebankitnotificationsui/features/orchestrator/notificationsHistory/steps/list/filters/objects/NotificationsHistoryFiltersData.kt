/*
 * Carries the data the notifications history filter works with across Android parcels: the active
 * channels, the notification sources, the current Filters value and an optional day count.
 * writeToParcel and the Parcel constructor must agree on order: two typed lists, one parcelable,
 * then a boxed value.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list.filters.objects

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list.Filters
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list.NotificationSource
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationActiveChannel

class NotificationsHistoryFiltersData(
    var activeChannels: List<NotificationActiveChannel> = arrayListOf(),
    var notificationsSources: List<NotificationSource> = arrayListOf(),
    var filters: Filters? = null,
    var daysToSearch: Int? = null
): Parcelable {

    /**
     * A missing list is replaced by an empty one, so both lists are non-null after a round trip.
     * daysToSearch is read through readValue, so a null survives; anything that is not an Int
     * becomes null through the safe cast.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(NotificationActiveChannel.CREATOR) ?: arrayListOf(),
        parcel.createTypedArrayList(NotificationSource.CREATOR) ?: arrayListOf(),
        parcel.readParcelable(Filters::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeTypedList(activeChannels)
        writeTypedList(notificationsSources)
        writeParcelable(filters, flags)
        // writeValue is used instead of writeInt so that a null daysToSearch can be written and
        // read back as null.
        writeValue(daysToSearch)
    }

    companion object CREATOR : Parcelable.Creator<NotificationsHistoryFiltersData> {
        override fun createFromParcel(parcel: Parcel): NotificationsHistoryFiltersData = NotificationsHistoryFiltersData(parcel)
        override fun newArray(size: Int): Array<NotificationsHistoryFiltersData?> = arrayOfNulls(size)
    }
}
