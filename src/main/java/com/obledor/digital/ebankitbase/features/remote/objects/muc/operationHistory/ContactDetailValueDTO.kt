/*
 * Holds one contact detail value linked to a transaction label, read from JSON by Gson and passed
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must stay
 * in lockstep, with each field written and read in the same order and with matching primitive
 * types, while CREATOR is the entry point Android uses to rebuild instances.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.UUID

data class ContactDetailValueDTO(
    @SerializedName("contactDetailId")
    var contactDetailId: Int,
    @SerializedName("contactId")
    var contactId: UUID,
    @SerializedName("creationDate")
    var creationDate: String,
    @SerializedName("customerVisible")
    var customerVisible: Boolean,
    @SerializedName("isEditable")
    var isEditable: Boolean,
    @SerializedName("labelTypeId")
    var labelTypeId: Int,
    @SerializedName("labelValue")
    var labelValue: String?,
    @SerializedName("parentContactDetailValueId")
    var parentContactDetailValueId: Int,
    @SerializedName("parentTransactionLabelDescription")
    var parentTransactionLabelDescription: String?,
    @SerializedName("parentTransactionLabelId")
    var parentTransactionLabelId: Int,
    @SerializedName("parentTransactionLabelVersionId")
    var parentTransactionLabelVersionId: Int,
    @SerializedName("transactionId")
    var transactionId: Int,
    @SerializedName("transactionLabelDescription")
    var transactionLabelDescription: String?,
    @SerializedName("transactionLabelId")
    var transactionLabelId: Int,
    @SerializedName("transactionLabelVersionId")
    var transactionLabelVersionId: Int,
) : Serializable, Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel wrote them. A null creationDate becomes an
     * empty string because the property is non-null, and each Boolean byte counts as true when
     * nonzero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readSerializable() as UUID,
        parcel.readString()?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(contactDetailId)
        // contactId travels as a Serializable object, which the reading constructor casts back to
        // UUID.
        parcel.writeSerializable(contactId)
        parcel.writeString(creationDate)
        // Booleans go in as a single byte, 1 or 0, to match the nonzero check on read.
        parcel.writeByte(if (customerVisible) 1 else 0)
        parcel.writeByte(if (isEditable) 1 else 0)
        parcel.writeInt(labelTypeId)
        parcel.writeString(labelValue)
        parcel.writeInt(parentContactDetailValueId)
        parcel.writeString(parentTransactionLabelDescription)
        parcel.writeInt(parentTransactionLabelId)
        parcel.writeInt(parentTransactionLabelVersionId)
        parcel.writeInt(transactionId)
        parcel.writeString(transactionLabelDescription)
        parcel.writeInt(transactionLabelId)
        parcel.writeInt(transactionLabelVersionId)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactDetailValueDTO> {
        override fun createFromParcel(parcel: Parcel): ContactDetailValueDTO {
            return ContactDetailValueDTO(parcel)
        }

        /**
         * Allocates an all-null array of the requested size for Android to fill.
         */
        override fun newArray(size: Int): Array<ContactDetailValueDTO?> {
            return arrayOfNulls(size)
        }
    }
}
