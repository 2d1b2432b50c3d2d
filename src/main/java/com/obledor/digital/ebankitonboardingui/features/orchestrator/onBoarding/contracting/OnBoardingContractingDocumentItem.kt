/*
 * Holds one contracting document's upload and download flags, its id and an optional external
 * reference. Gson maps JSON fields onto it by the names in SerializedName, and it can travel
 * between Android components either as Serializable or as Parcelable. In the Parcel round trip,
 * writeToParcel writes the fields in a fixed order and the Parcel constructor reads them back in
 * that same order.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.contracting

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Model class for Document item
 * @property alreadyUploaded boolean
 * @property externalReferenceId String?
 * @property id Int
 * @property isDownload boolean
 * @property isUpload boolean
 * @constructor
 */
data class OnBoardingContractingDocumentItem(
    @SerializedName("alreadyUploaded")
    var alreadyUploaded: Boolean,
    @SerializedName("externalReferenceId")
    var externalReferenceId: String?,
    @SerializedName("id")
    var id: Int,
    @SerializedName("isDownload")
    var isDownload: Boolean,
    @SerializedName("isUpload")
    var isUpload: Boolean
) : Serializable, Parcelable{
    /**
     * Reads the fields in exactly the order writeToParcel writes them, and any nonzero byte
     * becomes true, so reordering either side would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each boolean is stored as a single byte: true writes 1, which the constructor reads back
        // as true, and false writes 0.
        parcel.writeByte(if (alreadyUploaded) 1 else 0)
        parcel.writeString(externalReferenceId)
        parcel.writeInt(id)
        parcel.writeByte(if (isDownload) 1 else 0)
        parcel.writeByte(if (isUpload) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances, and newArray returns an array of the
     * requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<OnBoardingContractingDocumentItem> {
        override fun createFromParcel(parcel: Parcel): OnBoardingContractingDocumentItem {
            return OnBoardingContractingDocumentItem(parcel)
        }

        override fun newArray(size: Int): Array<OnBoardingContractingDocumentItem?> {
            return arrayOfNulls(size)
        }
    }
}
