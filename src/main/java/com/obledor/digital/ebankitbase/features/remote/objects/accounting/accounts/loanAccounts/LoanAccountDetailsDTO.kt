/*
 * Holds one loan account's details as parsed from JSON, with each property tied to a key by
 * @SerializedName, and lets it pass between Android components through either a Parcel or Java
 * serialization. The loan-specific dates, payment value and counts sit alongside the account
 * fields that IAccount requires. The Parcel constructor must read values in exactly the order that
 * writeToParcel writes them, and CREATOR is how Android rebuilds an instance from a Parcel.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.accounting.accounts.loanAccounts

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.accounts.AccountFilterDTO
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.accounts.IAccount
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.BalanceDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class, equals, hashCode, copy and toString cover all 29 constructor properties. Dates
 * stay as raw strings and are not parsed here. Every field is nullable except the four Booleans.
 */
data class LoanAccountDetailsDTO(
        @SerializedName("startDate")
        var startDate: String?,
        @SerializedName("expirationDate")
        var expirationDate: String?,
        @SerializedName("nextPaymentDate")
        var nextPaymentDate: String?,
        @SerializedName("lastPaymentDate")
        var lastPaymentDate: String?,
        @SerializedName("nextPaymentValue")
        var nextPaymentValue: Double?,
        @SerializedName("duration")
        var duration: Int?,
        @SerializedName("totalPayments")
        var totalPayments: Int?,
        @SerializedName("interestRate")
        override var interestRate: Double?,
        @SerializedName("iban")
        override var iban: String?,
        @SerializedName("swift")
        override var swift: String?,
        @SerializedName("filters")
        override var filters: List<AccountFilterDTO>?,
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
) : IAccount(), Serializable, Parcelable {

    // Reads fields in the same sequence writeToParcel uses, so adding or reordering a property
    // means changing both places in step; otherwise every later value shifts into the wrong field.
    // Nullable numbers come back through readValue and a safe cast, so a written null stays null
    // instead of becoming 0. The lists are rebuilt with the Parcelable creators of
    // AccountFilterDTO, BalanceDTO and ExtendedProperty.
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Double::class.java.classLoader) as? Double,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Double::class.java.classLoader) as? Double,
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(AccountFilterDTO),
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

    // Nullable Double and Int fields go through writeValue, which stores a type tag so null can be
    // told apart from 0. Lists go through writeTypedList, which marks a null list so that
    // createTypedArrayList returns null for it.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startDate)
        parcel.writeString(expirationDate)
        parcel.writeString(nextPaymentDate)
        parcel.writeString(lastPaymentDate)
        parcel.writeValue(nextPaymentValue)
        parcel.writeValue(duration)
        parcel.writeValue(totalPayments)
        parcel.writeValue(interestRate)
        parcel.writeString(iban)
        parcel.writeString(swift)
        parcel.writeTypedList(filters)
        parcel.writeString(number)
        parcel.writeString(internalId)
        parcel.writeString(name)
        parcel.writeString(displayName)
        parcel.writeValue(group)
        parcel.writeString(displayNumber)
        parcel.writeValue(serviceFee)
        parcel.writeTypedList(balances)
        parcel.writeString(currency)
        parcel.writeValue(status)
        parcel.writeString(linkedId)
        parcel.writeString(linkedDisplayNumber)
        // Booleans are stored as one byte, 1 for true and 0 for false. On reading, any nonzero
        // byte counts as true.
        parcel.writeByte(if (isVisible) 1 else 0)
        parcel.writeByte(if (isDefault) 1 else 0)
        parcel.writeValue(order)
        parcel.writeTypedList(extendedProperties)
        parcel.writeByte(if (hasNameCustomization) 1 else 0)
        parcel.writeByte(if (isMain) 1 else 0)
    }

    // Returns 0 because none of the written fields is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Android finds the rebuilding logic through a static member named CREATOR, which is why the
    // companion object carries that name.
    companion object CREATOR : Parcelable.Creator<LoanAccountDetailsDTO> {
        override fun createFromParcel(parcel: Parcel): LoanAccountDetailsDTO {
            return LoanAccountDetailsDTO(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for Parcel code that fills
         * it in afterwards.
         */
        override fun newArray(size: Int): Array<LoanAccountDetailsDTO?> {
            return arrayOfNulls(size)
        }
    }

}
