/*
 * Models one notification history entry, which Gson deserializes through the SerializedName keys
 * and which is passed between Android components as a Parcelable. The secondary constructor and
 * writeToParcel mirror each other field by field, with the channel list carried as an int array.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotificationAlert(
    @SerializedName("messageId")
    val messageId : Int,

    @SerializedName("opOperationRel")
    val opOperationRel : Int,

    @SerializedName("sourceId")
    val sourceId : Int,

    @SerializedName("notificationId")
    val notificationId : Int,

    @SerializedName("subject")
    val subject : String? = null,

    @SerializedName("messageText")
    val messageText : String? = null,

    @SerializedName("sentDateTime")
    val sentDateTime : String? = null,

    @SerializedName("channels")
    val channels : List<Int> = ArrayList()
) : Parcelable {

    /**
     * Reads four Ints, three nullable Strings and an int array in exactly the order that
     * writeToParcel writes them; any change to one must be matched in the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createIntArray()?.toList() ?: emptyList<Int>()
    ) {
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(messageId)
        parcel.writeInt(opOperationRel)
        parcel.writeInt(sourceId)
        parcel.writeInt(notificationId)
        parcel.writeString(subject)
        parcel.writeString(messageText)
        parcel.writeString(sentDateTime)
        parcel.writeIntArray(channels.toIntArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationAlert> {
        override fun createFromParcel(parcel: Parcel): NotificationAlert {
            return NotificationAlert(parcel)
        }

        override fun newArray(size: Int): Array<NotificationAlert?> {
            return arrayOfNulls(size)
        }
    }
}
