/*
 * Maps one authorizer entry of an operation from JSON through Gson's serialized names and lets it
 * travel between Android components as a Parcelable. writeToParcel and the parcel constructor form
 * a pair that must keep the same thirteen fields in the same order, so adding or moving a property
 * means editing both together.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OperationAuthorizerDTO(
    @SerializedName("aliasTypeId")
    var aliasTypeId: Int,
    @SerializedName("aliasValue")
    var aliasValue: String?,
    @SerializedName("channelId")
    var channelId: Int,
    @SerializedName("creationDate")
    var creationDate: String,
    @SerializedName("customerId")
    var customerId: String?,
    @SerializedName("isAnAuthorization")
    var isAnAuthorization: Boolean,
    @SerializedName("isAnExecutionSent")
    var isAnExecutionSent: Boolean,
    @SerializedName("isUserAdherent")
    var isUserAdherent: Boolean,
    @SerializedName("name")
    var name: String?,
    @SerializedName("operationAuthorizationStatusDescription")
    var operationAuthorizationStatusDescription: String?,
    @SerializedName("operationAuthorizationStatusId")
    var operationAuthorizationStatusId: Int,
    @SerializedName("profileValue")
    var profileValue: String,
    @SerializedName("reason")
    var reason: String?
) : Serializable, Parcelable {
    /**
     * Arguments follow writeToParcel field by field; creationDate and profileValue are non-null
     * properties, so a null read for either becomes an empty string, while the other strings stay
     * nullable.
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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(aliasTypeId)
        parcel.writeString(aliasValue)
        parcel.writeInt(channelId)
        parcel.writeString(creationDate)
        parcel.writeString(customerId)
        // The three flags take one byte each, 1 or 0, in the order isAnAuthorization,
        // isAnExecutionSent, isUserAdherent.
        parcel.writeByte(if (isAnAuthorization) 1 else 0)
        parcel.writeByte(if (isAnExecutionSent) 1 else 0)
        parcel.writeByte(if (isUserAdherent) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(operationAuthorizationStatusDescription)
        parcel.writeInt(operationAuthorizationStatusId)
        parcel.writeString(profileValue)
        parcel.writeString(reason)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OperationAuthorizerDTO> {
        override fun createFromParcel(parcel: Parcel): OperationAuthorizerDTO {
            return OperationAuthorizerDTO(parcel)
        }

        override fun newArray(size: Int): Array<OperationAuthorizerDTO?> {
            return arrayOfNulls(size)
        }
    }
}
