/*
 * Holds one pending operation whose fields map to JSON keys through Gson names, and lets it travel
 * between Android components either by Java serialization or through a Parcel. The parcel
 * constructor rebuilds an instance by reading fields in exactly the order writeToParcel writes
 * them, and CREATOR hands that constructor to the framework.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

data class PendingOperation(
    @SerializedName("accountNumber")
    val accountNumber: String?,
    @SerializedName("canAuthorize")
    var canAuthorize: Boolean,
    @SerializedName("canCancel")
    var canCancel: Boolean,
    @SerializedName("channelId")
    var channelId: Int,
    @SerializedName("creationDate")
    var creationDate: String,
    @SerializedName("expirationDate")
    var expirationDate: String,
    @SerializedName("operationId")
    var operationId: UUID,
    @SerializedName("statusId")
    var statusId: Int,
    @SerializedName("transactionValue")
    var transactionValue: Double?,
    @SerializedName("transactionId")
    var transactionId: Int,
    @SerializedName("transactionCurrency")
    var transactionCurrency: String?,
    @SerializedName("transactionDescription")
    var transactionDescription: String?,
    @SerializedName("updateDate")
    var updateDate: String
) : Serializable, Parcelable {
    /**
     * Reads must follow the write order field by field, or every later value shifts. For the
     * non-null strings, toString() turns a null read into the text "null" instead of failing, and
     * UUID.fromString throws if the stored text is not a valid UUID.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        UUID.fromString(parcel.readString()),
        parcel.readInt(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString().toString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountNumber)
        // Each boolean is stored as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        parcel.writeByte(if (canAuthorize) 1 else 0)
        parcel.writeByte(if (canCancel) 1 else 0)
        parcel.writeInt(channelId)
        parcel.writeString(creationDate)
        parcel.writeString(expirationDate)
        parcel.writeString(operationId.toString())
        parcel.writeInt(statusId)
        // writeValue adds a type tag, so a null amount survives the round trip; the constructor
        // reads it back with readValue and a safe cast.
        parcel.writeValue(transactionValue)
        parcel.writeInt(transactionId)
        parcel.writeString(transactionCurrency)
        parcel.writeString(transactionDescription)
        parcel.writeString(updateDate)
    }
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<PendingOperation> {
        override fun createFromParcel(parcel: Parcel): PendingOperation {
            return PendingOperation(parcel)
        }
        override fun newArray(size: Int): Array<PendingOperation?> {
            return arrayOfNulls(size)
        }
    }
}
