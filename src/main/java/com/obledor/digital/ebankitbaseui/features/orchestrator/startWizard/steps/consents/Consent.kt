/*
 * Holds one consent item, mapped by Gson from the JSON field names in its annotations, and makes
 * it Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order. The nested ConsentsContent is written as its own Parcelable, and the CREATOR companion
 * rebuilds single items and arrays from a Parcel.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.consents

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Consent(
    @SerializedName("consentId")
    var consentId: Int,
    @SerializedName("consentTypeId")
    var consentTypeId: Int,
    @SerializedName("areaCode")
    var areaCode: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("versionId")
    var versionId: Int,
    @SerializedName("isMandatory")
    var isMandatory: Boolean,
    @SerializedName("accepted")
    var accepted: Boolean,
    @SerializedName("sequence")
    var sequence: Int,
    @SerializedName("totalUserCount")
    var totalUserCount: Int,
    @SerializedName("content")
    var content: ConsentsContent
) : Parcelable
{
    // Reads fields in exactly the order writeToParcel writes them, and any non-zero byte counts as
    // true. Because content is non-null, a nested content that reads back as null is replaced by a
    // ConsentsContent with no language and empty text.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(ConsentsContent::class.java.classLoader) ?: ConsentsContent(null, ""))

    // Each boolean is written as one byte, 1 or 0. Adding or reordering a field here needs the
    // same change in the Parcel constructor.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(consentId)
        parcel.writeInt(consentTypeId)
        parcel.writeString(areaCode)
        parcel.writeString(description)
        parcel.writeInt(versionId)
        parcel.writeByte(if (isMandatory) 1 else 0)
        parcel.writeByte(if (accepted) 1 else 0)
        parcel.writeInt(sequence)
        parcel.writeInt(totalUserCount)
        parcel.writeParcelable(content, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Consent> {
        override fun createFromParcel(parcel: Parcel): Consent {
            return Consent(parcel)
        }

        override fun newArray(size: Int): Array<Consent?> {
            return arrayOfNulls(size)
        }
    }
}
