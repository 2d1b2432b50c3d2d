/*
 * Holds a credit card's details, which Gson fills from JSON by mapping each SerializedName key to
 * a property, and lets Android pass the object between components as a Parcelable. The secondary
 * constructor rebuilds an instance by reading the parcel in exactly the order writeToParcel writes
 * it. The CREATOR companion calls that constructor when Android unparcels. Adding, removing or
 * reordering any property needs the same edit in both places, or every later field is read from
 * the wrong bytes.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.accounting.cards

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.BalanceDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only extractDate, paymentDate and paymentMode are this class's own properties. Every later one
 * is marked override and so implements a member of ICard, as the other two supertypes declare no
 * such properties.
 */
data class CreditCardDetailsDTO(
    @SerializedName("extractDate")
    var extractDate: String?,
    @SerializedName("paymentDate")
    var paymentDate: String?,
    @SerializedName("paymentMode")
    var paymentMode: Int?,
    @SerializedName("atmWithdrawals")
    override var atmWithdrawals: Boolean,
    @SerializedName("contactlessPayments")
    override var contactlessPayments: Boolean,
    @SerializedName("cvv")
    override var cVV: Int?,
    @SerializedName("expirationDate")
    override var expirationDate: String?,
    @SerializedName("holderName")
    override var holderName: String?,
    @SerializedName("network")
    override var network: String?,
    @SerializedName("onlineTransactions")
    override var onlineTransactions: Boolean,
    @SerializedName("swipePayments")
    override var swipePayments: Boolean,
    @SerializedName("locationBasedSecurityEnabled")
    override var locationBasedSecurityEnabled: Boolean,
    @SerializedName("number")
    override var number: String?,
    @SerializedName("internalId")
    override var internalId: String?,
    @SerializedName("name")
    override var name: String?,
    @SerializedName("displayName")
    override var displayName: String?,
    @SerializedName("group")
    override var group: Int?,
    @SerializedName("displayNumber")
    override var displayNumber: String?,
    @SerializedName("serviceFee")
    override var serviceFee: Double?,
    @SerializedName("balances")
    override var balances: List<BalanceDTO>?,
    @SerializedName("currency")
    override var currency: String?,
    @SerializedName("status")
    override var status: Int?,
    @SerializedName("linkedId")
    override var linkedId: String?,
    @SerializedName("linkedDisplayNumber")
    override val linkedDisplayNumber: String?,
    @SerializedName("isVisible")
    override var isVisible: Boolean,
    @SerializedName("isDefault")
    override var isDefault: Boolean,
    @SerializedName("order")
    override var order: Int?,
    @SerializedName("extendedProperties")
    override var extendedProperties: List<ExtendedProperty>?,
    @SerializedName("hasNameCustomization")
    override var hasNameCustomization: Boolean,
    @SerializedName("isMain")
    override val isMain: Boolean,
    ) : ICard(), Serializable, Parcelable {

    // Reads the 30 fields in the order writeToParcel writes them. Nullable Int and Double fields
    // use readValue, which keeps null apart from zero. The as? cast turns a value of any other
    // type into null. Any nonzero byte becomes true. The two lists are built with the BalanceDTO
    // and ExtendedProperty creators.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.createTypedArrayList(BalanceDTO),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createTypedArrayList(ExtendedProperty),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte())

    // Writes the same 30 fields, in the same order, that the parcel constructor reads back, so the
    // two lists must be kept aligned.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(extractDate)
        parcel.writeString(paymentDate)
        // writeValue stores a type tag before the value, so a null paymentMode comes back as null
        // rather than 0.
        parcel.writeValue(paymentMode)
        // Each Boolean takes one byte. For example, atmWithdrawals = true writes 1, and the
        // constructor reads it back as true because 1 != 0.
        parcel.writeByte(if (atmWithdrawals) 1 else 0)
        parcel.writeByte(if (contactlessPayments) 1 else 0)
        parcel.writeValue(cVV)
        parcel.writeString(expirationDate)
        parcel.writeString(holderName)
        parcel.writeString(network)
        parcel.writeByte(if (onlineTransactions) 1 else 0)
        parcel.writeByte(if (swipePayments) 1 else 0)
        parcel.writeByte(if (locationBasedSecurityEnabled) 1 else 0)
        parcel.writeString(number)
        parcel.writeString(internalId)
        parcel.writeString(name)
        parcel.writeString(displayName)
        parcel.writeValue(group)
        parcel.writeString(displayNumber)
        parcel.writeValue(serviceFee)
        // A null list is written as a marker that createTypedArrayList reads back as null, so null
        // and empty balances stay distinct.
        parcel.writeTypedList(balances)
        parcel.writeString(currency)
        parcel.writeValue(status)
        parcel.writeString(linkedId)
        parcel.writeString(linkedDisplayNumber)
        parcel.writeByte(if (isVisible) 1 else 0)
        parcel.writeByte(if (isDefault) 1 else 0)
        parcel.writeValue(order)
        parcel.writeTypedList(extendedProperties)
        parcel.writeByte(if (hasNameCustomization) 1 else 0)
        parcel.writeByte(if (isMain) 1 else 0)
    }

    // Zero says the flattened data holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android finds the creator through a static field named CREATOR, and a companion object with
    // that name produces one.
    companion object CREATOR : Parcelable.Creator<CreditCardDetailsDTO> {
        override fun createFromParcel(parcel: Parcel): CreditCardDetailsDTO {
            return CreditCardDetailsDTO(parcel)
        }

        /**
         * Returns an array of nulls that the caller fills with unparceled instances.
         */
        override fun newArray(size: Int): Array<CreditCardDetailsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
