/*
 * Holds one consent as read from JSON and carries it between Android components as a Parcelable.
 * The Parcel constructor reads fields in exactly the order that writeToParcel writes them. The
 * CREATOR companion rebuilds instances from that stream.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.consents

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OpenAccountConsent(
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
    var content: OpenAccountConsentsContent
) : Serializable, Parcelable {
    /**
     * Reads must match writeToParcel field for field; changing either order alone shifts every
     * later value. If the parcel yields null content, a default OpenAccountConsentsContent is
     * built so the non-null content field is always set.
     */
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
        parcel.readParcelable(OpenAccountConsentsContent::class.java.classLoader)
            ?: OpenAccountConsentsContent(null, "", null, null)
    )

    /**
     * Adding a field here needs a matching read at the same position in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(consentId)
        parcel.writeInt(consentTypeId)
        parcel.writeString(areaCode)
        parcel.writeString(description)
        parcel.writeInt(versionId)
        // Booleans go in as bytes, 1 for true and 0 for false; the reader treats any non-zero byte
        // as true.
        parcel.writeByte(if (isMandatory) 1 else 0)
        parcel.writeByte(if (accepted) 1 else 0)
        parcel.writeInt(sequence)
        parcel.writeInt(totalUserCount)
        parcel.writeParcelable(content, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the CREATOR name; the additional-info class also passes it
     * to createTypedArrayList.
     */
    companion object CREATOR : Parcelable.Creator<OpenAccountConsent> {
        override fun createFromParcel(parcel: Parcel): OpenAccountConsent {
            return OpenAccountConsent(parcel)
        }

        override fun newArray(size: Int): Array<OpenAccountConsent?> {
            return arrayOfNulls(size)
        }
    }
}
