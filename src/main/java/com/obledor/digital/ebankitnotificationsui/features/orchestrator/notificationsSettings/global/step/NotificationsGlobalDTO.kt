/*
 * Carries the global notification source groups and the offered frequencies, which Gson reads from
 * JSON under the serialized names. It is passed as a Parcelable, and the parcel constructor reads
 * fields in the order writeToParcel writes them.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.global.step

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationFrequency
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationSourceGroup
import com.google.gson.annotations.SerializedName

class NotificationsGlobalDTO(
    @SerializedName("Notifications_Global")
    var notificationsGlobal: MutableList<NotificationSourceGroup>? = null,
    @SerializedName("Notifications_Frequencies")
    var notificationsFrequencies: MutableList<NotificationFrequency>? = null
) : BaseAdditionalInfo() {

    /**
     * The parcel first goes to a BaseAdditionalInfo constructor, and only then are the two lists
     * read. This matches writeToParcel, which writes the base data before the groups and the
     * frequencies.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(NotificationSourceGroup.CREATOR),
        parcel.createTypedArrayList(NotificationFrequency.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // A null list is written as a length of -1, which createTypedArrayList reads back as null,
        // so absent lists stay null after a round trip.
        parcel.writeTypedList(notificationsGlobal)
        parcel.writeTypedList(notificationsFrequencies)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationsGlobalDTO> {
        override fun createFromParcel(parcel: Parcel): NotificationsGlobalDTO {
            return NotificationsGlobalDTO(parcel)
        }

        override fun newArray(size: Int): Array<NotificationsGlobalDTO?> {
            return arrayOfNulls(size)
        }
    }
}
