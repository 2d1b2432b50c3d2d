/*
 * Describes one document entry read from JSON by Gson, with upload and download flags, a numeric
 * id and an optional reference and file name. It can pass between Android components as
 * Serializable or as Parcelable, and the Parcel path writes six values in a fixed order that the
 * Parcel constructor reads back in the same order.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.termsAndConditions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DocumentsResponse(
    @SerializedName("alreadyUploaded")
    var alreadyUploaded: Boolean,
    @SerializedName("externalReferenceId")
    var externalReferenceId: String? = null,
    @SerializedName("id")
    var id: Int,
    @SerializedName("isDownload")
    var isDownload: Boolean,
    @SerializedName("isUpload")
    var isUpload: Boolean,
    @SerializedName("filename")
    var filename: String? = null
): Serializable, Parcelable  {

    /**
     * Reads values in exactly the order writeToParcel writes them, and any nonzero byte becomes
     * true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (alreadyUploaded) 1 else 0)
        // A null string is written and read back as null, so both optional strings survive the
        // round trip.
        parcel.writeString(externalReferenceId)
        parcel.writeInt(id)
        parcel.writeByte(if (isDownload) 1 else 0)
        parcel.writeByte(if (isUpload) 1 else 0)
        parcel.writeString(filename)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentsResponse> {
        override fun createFromParcel(parcel: Parcel): DocumentsResponse {
            return DocumentsResponse(parcel)
        }

        override fun newArray(size: Int): Array<DocumentsResponse?> {
            return arrayOfNulls(size)
        }
    }

}
