/*
 * Carries one prepaid card's details as received from a JSON API and passes them between Android
 * components. Gson fills the properties by their @SerializedName keys. writeToParcel and the
 * Parcel constructor form a matched pair: the constructor reads the fields back in exactly the
 * order and encoding they were written. The CREATOR companion is the entry point Android uses to
 * rebuild instances. A field added to the primary constructor must go at the same position in both
 * methods, or every later field is read from the wrong bytes.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.accounting.cards

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.BalanceDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keys match the property names except cVV, which is read from the JSON key "cvv".
 * linkedDisplayNumber, hasNameCustomization and isMain are not declared in ICard, so they override
 * members reached through IProduct.
 */
class PrepaidCardDetailsDTO(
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
    override val isMain: Boolean
) : ICard(), Serializable, Parcelable {
    // Rebuilds an instance by reading the 27 values in writeToParcel's order. A boolean reads as
    // true for any non-zero byte.
    constructor(parcel: Parcel) : this(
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
        parcel.readByte() != 0.toByte()
    ) {
    }

    // Writes each field in primary-constructor order, and the Parcel constructor depends on
    // exactly this order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are stored as a single byte, 1 for true and 0 for false.
        parcel.writeByte(if (atmWithdrawals) 1 else 0)
        parcel.writeByte(if (contactlessPayments) 1 else 0)
        // Nullable numbers use writeValue, which records a type tag so that null can be told apart
        // from a value.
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
        // writeTypedList writes the size followed by each element's own parcel data, so BalanceDTO
        // must be Parcelable.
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

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Android's Parcelable lookup finds this companion by the name CREATOR. It only delegates to
    // the Parcel constructor.
    companion object CREATOR : Parcelable.Creator<PrepaidCardDetailsDTO> {
        override fun createFromParcel(parcel: Parcel): PrepaidCardDetailsDTO {
            return PrepaidCardDetailsDTO(parcel)
        }

        override fun newArray(size: Int): Array<PrepaidCardDetailsDTO?> {
            return arrayOfNulls(size)
        }
    }

}
