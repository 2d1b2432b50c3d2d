/*
 * Carries a feedback message (severity type, title, message lines, a position id and a dismissable
 * flag) that can move through Java serialization or a Parcel. The type goes over the parcel as its
 * numeric id and comes back through FeedbackType.fromId.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Feedback(
    var type: FeedbackType,
    var title: String?,
    var messages: List<String>?,
    var positionId: String?,
    var dismissable: Boolean?
) : Serializable, Parcelable {

    /**
     * Reads in the exact order writeToParcel writes. An id with no matching type becomes
     * Undefined, and dismissable always comes back non-null, so a null flag returns as false.
     */
    constructor(parcel: Parcel) : this(
        FeedbackType.fromId(parcel.readInt()),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the id is written, so the enum is rebuilt from this number on the reading side.
        parcel.writeInt(type.id)
        parcel.writeString(title)
        parcel.writeStringList(messages)
        parcel.writeString(positionId)
        // Null and false are both written as 0, so the two cannot be told apart after a round
        // trip.
        parcel.writeByte(if (dismissable == true) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Feedback> {
        override fun createFromParcel(parcel: Parcel): Feedback {
            return Feedback(parcel)
        }

        override fun newArray(size: Int): Array<Feedback?> {
            return arrayOfNulls(size)
        }
    }
}
