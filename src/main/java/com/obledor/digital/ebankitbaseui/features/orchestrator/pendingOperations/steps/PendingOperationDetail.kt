/*
 * Describes one pending transaction in detail: account and alias data, status, dates, amount and
 * currency, extended properties and the authorizations already given. Its Gson keys must match the
 * JSON spelling exactly, including case, as in channel_Id and TransactionCurrency. The same object
 * can be passed as Serializable or Parcelable. writeToParcel and the Parcel constructor walk the
 * eighteen fields in one fixed order, so adding, removing or reordering a field means changing
 * both together.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

/**
 * @param [creationDate] Creation Date
 * @param [transactionEffectiveDate] Transaction Effective Date
 * @param [originalOperationUserId] User Id that did the original operation
 * @param [externalId] External reference Id
 * @param [operationStatusDescription] Operation status description
 * @param [extendedProperties] List of [ExtendedProperty]
 * @param [operationAuthorizationsDetail] Get [OperationAuthorizerContent]
 */
class PendingOperationDetail(
    @SerializedName("accountNumber")
    var accountNumber: String?,
    @SerializedName("aliasTypeId")
    var aliasTypeId: Int,
    @SerializedName("aliasValue")
    var aliasValue: String?,
    @SerializedName("channel_Id")
    var channelId: Int,
    @SerializedName("combinationGroup")
    var combinationGroup: String?,
    @SerializedName("creationDate")
    var creationDate: String,
    @SerializedName("extendedProperties")
    var extendedProperties: MutableList<ExtendedProperty>?,
    @SerializedName("externalId")
    var externalId: String?,
    @SerializedName("isAccessRestricted")
    var isAccessRestricted: Boolean,
    @SerializedName("operationAuthorizationsDetail")
    var operationAuthorizationsDetail: OperationAuthorizerContent?,
    @SerializedName("operationStatus_Id")
    var operationStatusId: Int,
    @SerializedName("operationStatusDescription")
    var operationStatusDescription: String?,
    @SerializedName("originalOperationUserId")
    var originalOperationUserId: UUID,
    @SerializedName("TransactionCurrency")
    var transactionCurrency: String?,
    @SerializedName("transactionDescription")
    var transactionDescription: String?,
    @SerializedName("transactionEffectiveDate")
    var transactionEffectiveDate: String,
    @SerializedName("transactionId")
    var transactionId: Int,
    @SerializedName("transactionValue")
    var transactionValue: Double
) : Serializable, Parcelable {
    /**
     * Reads each field in the order writeToParcel wrote it. The two non-null date strings fall
     * back to an empty string if the parcel holds null, and the UUID is cast from the Serializable
     * stored for it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.createTypedArrayList(ExtendedProperty.CREATOR),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(OperationAuthorizerContent::class.java.classLoader),
        parcel.readInt(),
        parcel.readString(),
        parcel.readSerializable() as UUID,
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountNumber)
        parcel.writeInt(aliasTypeId)
        parcel.writeString(aliasValue)
        parcel.writeInt(channelId)
        parcel.writeString(combinationGroup)
        parcel.writeString(creationDate)
        parcel.writeTypedList(extendedProperties)
        parcel.writeString(externalId)
        // The flag travels as a byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        parcel.writeByte(if (isAccessRestricted) 1 else 0)
        // The nested authorization content is written with its class name, and a null value comes
        // back as null.
        parcel.writeParcelable(operationAuthorizationsDetail, flags)
        parcel.writeInt(operationStatusId)
        parcel.writeString(operationStatusDescription)
        // The UUID goes through Java serialization; the constructor's cast expects a non-null
        // UUID, which the non-null property type ensures on write.
        parcel.writeSerializable(originalOperationUserId)
        parcel.writeString(transactionCurrency)
        parcel.writeString(transactionDescription)
        parcel.writeString(transactionEffectiveDate)
        parcel.writeInt(transactionId)
        // The amount is kept as a Double, so it comes back bit for bit from the parcel.
        parcel.writeDouble(transactionValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android rebuild instances and typed arrays from a parcel; newArray only allocates null
     * slots.
     */
    companion object CREATOR : Parcelable.Creator<PendingOperationDetail> {
        override fun createFromParcel(parcel: Parcel): PendingOperationDetail {
            return PendingOperationDetail(parcel)
        }

        override fun newArray(size: Int): Array<PendingOperationDetail?> {
            return arrayOfNulls(size)
        }
    }


}
