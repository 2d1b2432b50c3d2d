/*
 * Carries one operation-history record. Gson fills it from JSON using the SerializedName keys, and
 * it can pass between Android components through Java serialization or as a Parcelable.
 * writeToParcel flattens the sixteen fields in declaration order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two lists must stay in step.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

data class OperationDTO(
    @SerializedName("operationType") var operationType: Int,
    @SerializedName("statusId") var statusId: OperationStatusType,
    @SerializedName("updateDate") var updateDate: String,
    @SerializedName("expirationDate") var expirationDate: String,
    @SerializedName("canAuthorize") var canAuthorize: Boolean,
    @SerializedName("canCancel") var canCancel: Boolean,
    @SerializedName("operationId") override var operationId: UUID,
    @SerializedName("channelId") override var channelId: Int,
    @SerializedName("productInternalId") override var productInternalId: String?,
    @SerializedName("productTypeId") override var productTypeId: String?,
    @SerializedName("productDisplayNumber") override var productDisplayNumber: String?,
    @SerializedName("transactionId") override var transactionId: Int,
    @SerializedName("transactionValue") override var transactionValue: Double?,
    @SerializedName("transactionCurrency") override var transactionCurrency: String?,
    @SerializedName("transactionDescription") override var transactionDescription: String?,
    @SerializedName("creationDate") override var creationDate: String
) :
    IOperationDTO(), Serializable, Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel wrote them. A null string for a non-null
     * field becomes an empty string. For statusId that empty name matches no constant, so
     * Enum.valueOf throws IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        OperationStatusType.valueOf(parcel.readString() ?: ""),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readSerializable() as UUID,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(operationType)
        // Writes the constant's name rather than toString(), which returns the numeric id, because
        // the constructor rebuilds the value with valueOf(String), which expects the name.
        parcel.writeString(statusId.name)
        parcel.writeString(updateDate)
        parcel.writeString(expirationDate)
        // Each Boolean goes as one byte, 1 or 0, and any nonzero byte reads back as true.
        parcel.writeByte(if (canAuthorize) 1 else 0)
        parcel.writeByte(if (canCancel) 1 else 0)
        parcel.writeSerializable(operationId)
        parcel.writeInt(channelId)
        parcel.writeString(productInternalId)
        parcel.writeString(productTypeId)
        parcel.writeString(productDisplayNumber)
        parcel.writeInt(transactionId)
        // writeValue keeps a null transactionValue distinct from a number, and readValue in the
        // constructor returns it as null again.
        parcel.writeValue(transactionValue)
        parcel.writeString(transactionCurrency)
        parcel.writeString(transactionDescription)
        parcel.writeString(creationDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<OperationDTO> {
        override fun createFromParcel(parcel: Parcel): OperationDTO {
            return OperationDTO(parcel)
        }

        override fun newArray(size: Int): Array<OperationDTO?> {
            return arrayOfNulls(size)
        }
    }

}
