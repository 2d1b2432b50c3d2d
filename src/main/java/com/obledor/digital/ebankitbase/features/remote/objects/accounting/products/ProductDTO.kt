/*
 * Represents one customer product as Gson deserializes it, implementing IProduct and adding a
 * customer name and identifier. It can travel as a Parcel or as a Java Serializable. The Parcel
 * constructor must read all twenty fields in the same order, and as the same primitive kinds, that
 * writeToParcel writes them, because a Parcel stores no field names.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.accounting.products

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class ProductDTO(
    @SerializedName("customerName") var customerName: String?,
    @SerializedName("customerId") var customerId: String?,
    @SerializedName("number") override var number: String?,
    @SerializedName("internalId") override var internalId: String?,
    @SerializedName("name") override var name: String?,
    @SerializedName("displayName") override var displayName: String?,
    @SerializedName("group") override var group: Int,
    @SerializedName("displayNumber") override var displayNumber: String?,
    @SerializedName("serviceFee") override var serviceFee: Double?,
    @SerializedName("balances") override var balances: List<BalanceDTO>?,
    @SerializedName("currency") override var currency: String?,
    @SerializedName("status") override var status: Int,
    @SerializedName("linkedId") override var linkedId: String?,
    @SerializedName("linkedDisplayNumber") override val linkedDisplayNumber: String?,
    @SerializedName("isVisible") override var isVisible: Boolean? = true,
    @SerializedName("isDefault") override var isDefault: Boolean,
    @SerializedName("order") override var order: Int,
    @SerializedName("extendedProperties") override var extendedProperties: List<ExtendedProperty>?,
    @SerializedName("hasNameCustomization") override var hasNameCustomization: Boolean,

    @SerializedName("isMain") override var isMain:Boolean

    ) : IProduct(),
    Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.createTypedArrayList(BalanceDTO),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.createTypedArrayList(ExtendedProperty),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerName)
        parcel.writeString(customerId)
        parcel.writeString(number)
        parcel.writeString(internalId)
        parcel.writeString(name)
        parcel.writeString(displayName)
        parcel.writeInt(group)
        parcel.writeString(displayNumber)
        // writeValue tags the value, so a null serviceFee reads back as null through readValue.
        parcel.writeValue(serviceFee)
        // For a null list, writeTypedList writes a marker that makes createTypedArrayList return
        // null, so a missing balances list stays null instead of becoming empty.
        parcel.writeTypedList(balances)
        parcel.writeString(currency)
        parcel.writeInt(status)
        parcel.writeString(linkedId)
        parcel.writeString(linkedDisplayNumber)
        // A null isVisible is written as 1 and reads back as true, which matches the constructor
        // default; only an explicit false survives as false.
        parcel.writeByte(if (isVisible == false) 0 else 1)
        parcel.writeByte(if (isDefault) 1 else 0)
        parcel.writeInt(order)
        parcel.writeTypedList(extendedProperties)
        parcel.writeByte(if (hasNameCustomization) 1 else 0)
        parcel.writeByte(if (isMain) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that it is exposed as the static CREATOR field Parcelable
     * requires. ProductListDTO also passes it in to read its contents.
     */
    companion object CREATOR : Parcelable.Creator<ProductDTO> {
        override fun createFromParcel(parcel: Parcel): ProductDTO {
            return ProductDTO(parcel)
        }

        override fun newArray(size: Int): Array<ProductDTO?> {
            return arrayOfNulls(size)
        }
    }
}
