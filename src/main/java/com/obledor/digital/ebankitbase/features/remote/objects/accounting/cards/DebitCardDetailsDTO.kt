/*
 * Holds the details of one debit card as delivered by the remote API and lets it cross Android
 * component boundaries. Gson fills the 27 constructor properties from the JSON keys named in each
 * SerializedName annotation. Parcelling is symmetric: writeToParcel writes every property in
 * constructor order, and the Parcel constructor reads them back in that same order. Any property
 * added, removed or moved must change both places in step, or later values will be read into the
 * wrong fields.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.accounting.cards

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.BalanceDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The class satisfies ICard through overridden properties and is both Serializable and Parcelable.
 * linkedDisplayNumber and isMain are val, so they can be set only through a constructor.
 */
data class DebitCardDetailsDTO(
        @SerializedName("atmWithdrawals") override var atmWithdrawals: Boolean,
        @SerializedName("contactlessPayments") override var contactlessPayments: Boolean,
        @SerializedName("cvv") override var cVV: Int?,
        @SerializedName("expirationDate") override var expirationDate: String?,
        @SerializedName("holderName") override var holderName: String?,
        @SerializedName("network") override var network: String?,
        @SerializedName("onlineTransactions") override var onlineTransactions: Boolean,
        @SerializedName("swipePayments") override var swipePayments: Boolean,
        @SerializedName("locationBasedSecurityEnabled") override var locationBasedSecurityEnabled: Boolean,
        @SerializedName("number") override var number: String?,
        @SerializedName("internalId") override var internalId: String?,
        @SerializedName("name") override var name: String?,
        @SerializedName("displayName") override var displayName: String?,
        @SerializedName("group") override var group: Int?,
        @SerializedName("displayNumber") override var displayNumber: String?,
        @SerializedName("serviceFee") override var serviceFee: Double?,
        @SerializedName("balances")
        override var balances: MutableList<BalanceDTO>?,
        @SerializedName("currency") override var currency: String?,
        @SerializedName("status") override var status: Int?,
        @SerializedName("linkedId") override var linkedId: String?,
        @SerializedName("linkedDisplayNumber") override val linkedDisplayNumber: String?,
        @SerializedName("isVisible") override var isVisible: Boolean,
        @SerializedName("isDefault") override var isDefault: Boolean,
        @SerializedName("order") override var order: Int?,
        @SerializedName("extendedProperties") override var extendedProperties: MutableList<ExtendedProperty>?,
        @SerializedName("hasNameCustomization") override var hasNameCustomization: Boolean,
        @SerializedName("isMain") override val isMain: Boolean
) : ICard(), Serializable, Parcelable {
    // Rebuilds an instance from a Parcel by reading values positionally, in exactly the order
    // writeToParcel wrote them. A boolean is a byte where any nonzero value means true. A nullable
    // Int or Double comes back through readValue with a safe cast, so a written null stays null.
    // Each list is rebuilt by the companion Creator of its element type.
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
            parcel.readByte() != 0.toByte()) {
    }

    // Writes all 27 properties in declaration order; it must stay aligned with the Parcel
    // constructor above.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are stored as a single byte, 1 for true and 0 for false.
        parcel.writeByte(if (atmWithdrawals) 1 else 0)
        parcel.writeByte(if (contactlessPayments) 1 else 0)
        // writeValue records a type tag with the value, so a null cVV is kept distinct from any
        // number.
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
        // A null list is written as a -1 length, so createTypedArrayList restores it as null
        // rather than as an empty list.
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

    // Returns 0 because no property holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR so Android can find it when rebuilding this class from a Parcel.
    companion object CREATOR : Parcelable.Creator<DebitCardDetailsDTO> {
        override fun createFromParcel(parcel: Parcel): DebitCardDetailsDTO {
            return DebitCardDetailsDTO(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, which the caller fills.
         */
        override fun newArray(size: Int): Array<DebitCardDetailsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
