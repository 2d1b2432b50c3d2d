/*
 * Holds the detail of one operation, filled by Gson from the JSON keys named in each
 * SerializedName, and carried between Android components as a Parcelable or by Java serialization.
 * The secondary constructor reads the fields in exactly the order that writeToParcel writes them,
 * and CREATOR hands each incoming parcel to that constructor. A Parcel keeps no field names, so
 * any field added, removed or moved must change both lists in step, or every later read takes the
 * wrong bytes.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

data class OperationDetailDTO(
    @SerializedName("aliasName")
    var aliasName: String?,
    @SerializedName("aliasTypeId")
    var aliasTypeId: Int,
    @SerializedName("aliasValue")
    var aliasValue: String?,
    @SerializedName("channel_Id")
    var channelId: Int,
    @SerializedName("combinationGroup")
    var combinationGroup: String?,
    @SerializedName("contactDetailId")
    var contactDetailId: Int,
    @SerializedName("contactDetailValues")
    var contactDetailValues: List<ContactDetailValueDTO>?,
    @SerializedName("contactId")
    var contactId: UUID,
    @SerializedName("creationDate")
    var creationDate: String,
    @SerializedName("customerId")
    var customerId: String?,
    @SerializedName("extendedProperties")
    var extendedProperties: List<ExtendedProperty>?,
    @SerializedName("externalId")
    var externalId: String?,
    @SerializedName("fileInternalPath")
    var fileInternalPath: String?,
    @SerializedName("isAccessRestricted")
    var isAccessRestricted: Boolean,
    @SerializedName("isUserAdherent")
    var isUserAdherent: Boolean,
    @SerializedName("operationAuthorizationsDetail")
    var operationAuthorizationsDetail: OperationAuthorizerContentDTO,
    @SerializedName("operationStatus_Id")
    var operationStatusId: Int,
    @SerializedName("operationStatusDescription")
    var operationStatusDescription: String?,
    @SerializedName("originalOperationUserId")
    var originalOperationUserId: UUID,
    @SerializedName("hasRelatedOperations")
    var hasRelatedOperations: Boolean,
    @SerializedName("profileValue")
    var profileValue: String,
    @SerializedName("relatedOperations")
    var relatedOperations: OperationContentDTO,
    @SerializedName("transactionCurrency")
    var transactionCurrency: String?,
    @SerializedName("transactionDescription")
    var transactionDescription: String?,
    @SerializedName("transactionEffectiveDate")
    var transactionEffectiveDate: String,
    @SerializedName("transactionId")
    var transactionId: Int,
    @SerializedName("transactionValue")
    var transactionValue: Double,
    @SerializedName("productInternalId")
    var productInternalId: String?,
    @SerializedName("productTypeId")
    var productTypeId: String?
) : Serializable, Parcelable {

    // Rebuilds an instance from a parcel in writeToParcel's order. A null string read into a
    // non-null field becomes "" (creationDate, profileValue, transactionEffectiveDate). A missing
    // nested object falls back to OperationAuthorizerContentDTO(0, null) or
    // OperationContentDTO(null, 0), so these properties are never null after unparcelling. A
    // boolean byte counts as true when it is not zero.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.createTypedArrayList(ContactDetailValueDTO),
        parcel.readSerializable() as UUID,
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.createTypedArrayList(ExtendedProperty),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable<OperationAuthorizerContentDTO>(OperationAuthorizerContentDTO::class.java.classLoader)
            ?: OperationAuthorizerContentDTO(0, null),
        parcel.readInt(),
        parcel.readString(),
        parcel.readSerializable() as UUID,
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readParcelable<OperationContentDTO>(OperationContentDTO::class.java.classLoader) ?: OperationContentDTO(null, 0),
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString()
    ) {}

    // Every write here must match the read at the same position in the parcel constructor, and the
    // types must match too: writeInt pairs with readInt, writeTypedList with createTypedArrayList,
    // and writeSerializable with readSerializable.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aliasName)
        parcel.writeInt(aliasTypeId)
        parcel.writeString(aliasValue)
        parcel.writeInt(channelId)
        parcel.writeString(combinationGroup)
        parcel.writeInt(contactDetailId)
        // A null list is written as a length of -1, and createTypedArrayList turns that back into
        // null rather than an empty list.
        parcel.writeTypedList(contactDetailValues)
        parcel.writeSerializable(contactId)
        parcel.writeString(creationDate)
        parcel.writeString(customerId)
        parcel.writeTypedList(extendedProperties)
        parcel.writeString(externalId)
        parcel.writeString(fileInternalPath)
        // A Parcel has no boolean write here, so each flag goes out as one byte, 1 or 0, and the
        // reader tests it against zero.
        parcel.writeByte(if (isAccessRestricted) 1 else 0)
        parcel.writeByte(if (isUserAdherent) 1 else 0)
        // writeParcelable puts the class name before the object's own data, and the reader loads
        // that class with OperationAuthorizerContentDTO's class loader.
        parcel.writeParcelable(operationAuthorizationsDetail, flags)
        parcel.writeInt(operationStatusId)
        parcel.writeString(operationStatusDescription)
        parcel.writeSerializable(originalOperationUserId)
        parcel.writeByte(if (hasRelatedOperations) 1 else 0)
        parcel.writeString(profileValue)
        parcel.writeParcelable(relatedOperations, flags)
        parcel.writeString(transactionCurrency)
        parcel.writeString(transactionDescription)
        parcel.writeString(transactionEffectiveDate)
        parcel.writeInt(transactionId)
        parcel.writeDouble(transactionValue)
        parcel.writeString(productInternalId)
        parcel.writeString(productTypeId)
    }

    // Zero means the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The Android framework looks up a static CREATOR field to unparcel this type. Naming the
    // companion CREATOR gives the class that field.
    companion object CREATOR : Parcelable.Creator<OperationDetailDTO> {
        override fun createFromParcel(parcel: Parcel): OperationDetailDTO {
            return OperationDetailDTO(parcel)
        }

        /**
         * Returns an array of the requested size holding only nulls, which the framework then
         * fills with unparcelled items.
         */
        override fun newArray(size: Int): Array<OperationDetailDTO?> {
            return arrayOfNulls(size)
        }
    }
}
