/*
 * Gson-mapped, Parcelable holder for a customer's notification channel and language preferences,
 * along with the active channels and the available languages. Each of the four JSON keys maps to
 * one nullable field. In parcel form the base class data is written first, then the four fields in
 * a fixed order, and the parcel constructor reads them back in that same order.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.settings.steps

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationActiveChannel
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationLanguage
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationsCustomerChannel
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationsCustomerLanguage
import com.google.gson.annotations.SerializedName

class NotificationChannelLanguageDTO(
    @SerializedName("CustomerPreferences_Channels")
    var notificationsPreferencesChannel: MutableList<NotificationsCustomerChannel>? = null,
    @SerializedName("CustomerPreferences_Language")
    var customerPreferencesLanguage: NotificationsCustomerLanguage? = null,
    @SerializedName("Notifications_ActiveChannels")
    var notificationsActiveChannels: MutableList<NotificationActiveChannel>? = null,
    @SerializedName("Notifications_Languages")
    var notificationLanguages: List<NotificationLanguage>? = null
) : BaseAdditionalInfo() {
    /**
     * Reads must follow writeToParcel's order: base data, channels list, language, active
     * channels, then languages. The also block runs on the parcel before the first list is read,
     * and a list written as null comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(NotificationsCustomerChannel.CREATOR),
        parcel.readParcelable(NotificationsCustomerLanguage::class.java.classLoader),
        parcel.createTypedArrayList(NotificationActiveChannel.CREATOR),
        parcel.createTypedArrayList(NotificationLanguage.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(notificationsPreferencesChannel)
        // writeParcelable records the object's class name, so the constructor reads it back using
        // that class's loader.
        parcel.writeParcelable(customerPreferencesLanguage, flags)
        parcel.writeTypedList(notificationsActiveChannels)
        parcel.writeTypedList(notificationLanguages)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that it is exposed as the static CREATOR field that
     * Android looks up when unparcelling this type.
     */
    companion object CREATOR : Parcelable.Creator<NotificationChannelLanguageDTO> {
        override fun createFromParcel(parcel: Parcel): NotificationChannelLanguageDTO {
            return NotificationChannelLanguageDTO(parcel)
        }

        override fun newArray(size: Int): Array<NotificationChannelLanguageDTO?> {
            return arrayOfNulls(size)
        }
    }
}
