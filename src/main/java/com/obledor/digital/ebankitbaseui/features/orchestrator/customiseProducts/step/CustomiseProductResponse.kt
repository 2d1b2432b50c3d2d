/*
 * Describes one product as read from JSON, with wire names fixed by the SerializedName keys, and
 * lets it travel between Android components as a Parcelable. Parcel stores no field names, so
 * writeToParcel and the Parcel constructor must visit the fields in the same order with the same
 * types. CREATOR is what Android calls to rebuild an instance from that stream.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseProducts.step

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.BalanceDTO
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProduct
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CustomiseProductResponse(
    @SerializedName("number")
    override var number: String?,

    @SerializedName("internalId")
    override var internalId: String?,

    @SerializedName("name")
    override var name: String?,

    @SerializedName("displayName")
    override var displayName: String?,

    @SerializedName("group")
    override var group: Int,

    @SerializedName("displayNumber")
    override var displayNumber: String?,

    @SerializedName("serviceFee")
    override var serviceFee: Double?,

    @SerializedName("balances")
    override var balances: List<BalanceDTO>?,

    @SerializedName("currency")
    override var currency: String?,

    @SerializedName("status")
    override var status: Int,

    @SerializedName("linkedId")
    override var linkedId: String?,

    @SerializedName("linkedDisplayNumber")
    override val linkedDisplayNumber: String?,

    @SerializedName("isVisible")
    override var isVisible: Boolean,

    @SerializedName("isDefault")
    override var isDefault: Boolean,

    @SerializedName("order")
    override var order: Int,

    @SerializedName("extendedProperties")
    override var extendedProperties: List<ExtendedProperty>?,

    @SerializedName("hasNameCustomization")
    override var hasNameCustomization: Boolean,

    @SerializedName("isMain")
    override val isMain: Boolean
) : IProduct(), Serializable, Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field on one
     * side only shifts every later read. Lists written as null come back as empty lists here,
     * because the null result falls back to a new ArrayList.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(), parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.createTypedArrayList(BalanceDTO) ?: ArrayList(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.createTypedArrayList(ExtendedProperty) ?: ArrayList(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(internalId)
        parcel.writeString(name)
        parcel.writeString(displayName)
        parcel.writeInt(group)
        parcel.writeString(displayNumber)
        // A primitive double cannot hold null, so a missing fee is written as 0.0. After a round
        // trip it cannot be told apart from a real zero fee.
        parcel.writeDouble(serviceFee ?: 0.0)
        parcel.writeTypedList(balances)
        parcel.writeString(currency)
        parcel.writeInt(status)
        parcel.writeString(linkedId)
        parcel.writeString(linkedDisplayNumber)
        // Booleans are stored as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        parcel.writeByte(if (isVisible) 1 else 0)
        parcel.writeByte(if (isDefault) 1 else 0)
        parcel.writeInt(order)
        parcel.writeTypedList(extendedProperties)
        parcel.writeByte(if (hasNameCustomization) 1 else 0)
        parcel.writeByte(if (isMain) 1 else 0)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this type's unparceling logic through a static field named CREATOR, and naming
     * the companion object CREATOR supplies that field.
     */
    companion object CREATOR : Parcelable.Creator<CustomiseProductResponse> {
        override fun createFromParcel(parcel: Parcel): CustomiseProductResponse {
            return CustomiseProductResponse(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which Parcel then populates
         * when reading arrays of this type.
         */
        override fun newArray(size: Int): Array<CustomiseProductResponse?> {
            return arrayOfNulls(size)
        }
    }
}
