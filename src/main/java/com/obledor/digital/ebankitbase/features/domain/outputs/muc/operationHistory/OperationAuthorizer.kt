/*
 * Holds one authorizer entry from an operation's history. It can be passed as a Java Serializable
 * or as an Android Parcel. The Parcel constructor reads values in exactly the order writeToParcel
 * writes them, and CREATOR gives the platform access to that constructor, so adding or reordering
 * a field means changing both in step.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.muc.operationHistory

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class OperationAuthorizer(

    var aliasTypeId: Int,
    var aliasValue: String?,
    var channelId: Int,
    var creationDate: String,
    var customerId: String?,
    var isAnAuthorization: Boolean,
    var isAnExecutionSent: Boolean,
    var isUserAdherent: Boolean,
    var name: String?,
    var operationAuthorizationStatusDescription: String?,
    var operationAuthorizationStatusId: Int,
    var profileValue: String,
    var reason: String?

) : Serializable, Parcelable {
    /**
     * Each Boolean is read from one byte, where any nonzero value means true; a null creationDate
     * or profileValue becomes an empty string to fit its non-null property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString()
    ) {
    }

    /**
     * Booleans are written as byte 1 or 0; for example, isUserAdherent false writes 0, which reads
     * back as false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(aliasTypeId)
        parcel.writeString(aliasValue)
        parcel.writeInt(channelId)
        parcel.writeString(creationDate)
        parcel.writeString(customerId)
        parcel.writeByte(if (isAnAuthorization) 1 else 0)
        parcel.writeByte(if (isAnExecutionSent) 1 else 0)
        parcel.writeByte(if (isUserAdherent) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(operationAuthorizationStatusDescription)
        parcel.writeInt(operationAuthorizationStatusId)
        parcel.writeString(profileValue)
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * newArray returns a null-filled array of the requested size for the platform to fill.
     */
    companion object CREATOR : Parcelable.Creator<OperationAuthorizer> {
        override fun createFromParcel(parcel: Parcel): OperationAuthorizer {
            return OperationAuthorizer(parcel)
        }

        override fun newArray(size: Int): Array<OperationAuthorizer?> {
            return arrayOfNulls(size)
        }
    }


}
