/*
 * Carries a list of message types as extra orchestrator data. Gson fills it from the Message_Types
 * JSON field, and it moves between Android components as a Parcelable. writeToParcel puts the base
 * class fields first and the list after, and the parcel constructor reads them back in that same
 * order.
 */
package com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitsecuremessages.features.remote.objects.messages.MessageTypeDTO
import com.google.gson.annotations.SerializedName

data class MessageTypesAdditionalInfo(
    @SerializedName("Message_Types")
    var messageTypes: List<MessageTypeDTO>?
) : BaseAdditionalInfo() {

    /**
     * Reads in the order writeToParcel writes: the parcel goes to BaseAdditionalInfo before the
     * list is read, and a list written as null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { BaseAdditionalInfo(it) }.createTypedArrayList(MessageTypeDTO.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(this.messageTypes)
    }

    override fun describeContents() = 0


    /**
     * Android finds this companion by the CREATOR name to rebuild instances; newArray returns an
     * array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<MessageTypesAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): MessageTypesAdditionalInfo {
            return MessageTypesAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<MessageTypesAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }

}
