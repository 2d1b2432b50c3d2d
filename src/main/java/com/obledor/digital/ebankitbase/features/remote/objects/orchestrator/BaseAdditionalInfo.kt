/*
 * Holds the flags and identifiers that come back as additional info for an orchestrator action.
 * Gson fills it from JSON through the serialized names, and it can be passed between Android
 * components as either Serializable or Parcelable. The parcel constructor and writeToParcel must
 * keep the same field order: four booleans as bytes, then the two strings. Changing the order on
 * one side only would misread the parcel. CREATOR rebuilds an instance through the parcel
 * constructor.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.orchestrator

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * This is the base class of all orchestrator actions' responses' additional info.
 */
open class BaseAdditionalInfo(@SerializedName("PDF_Proof") open val pdfProof: Boolean = false,
                              @SerializedName("Reuse_Operation") open val reuseOperation: Boolean = false,
                              @SerializedName("Email_Proof") open val emailProof: Boolean = false,
                              @SerializedName("Allow_Favourite") open val allowFavourite: Boolean = false,
                              @SerializedName("Operation_Id") open val operationId: String? = null,
                              @SerializedName("Functionality_Id") open var functionalityId: String? = null) : Serializable,
    Parcelable {

    /**
     * Each flag is read back as one byte, and any nonzero byte counts as true; readString may
     * return null, which fits the nullable id fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 or 0 to match the byte reads in the parcel constructor; for example, pdfProof
        // true writes 1, which reads back as 1 != 0, so true.
        parcel.writeByte(if (pdfProof) 1 else 0)
        parcel.writeByte(if (reuseOperation) 1 else 0)
        parcel.writeByte(if (emailProof) 1 else 0)
        parcel.writeByte(if (allowFavourite) 1 else 0)
        // The two ids follow the four flag bytes, in the order the constructor reads them.
        parcel.writeString(operationId)
        parcel.writeString(functionalityId)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): BaseAdditionalInfo {
            return BaseAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<BaseAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
