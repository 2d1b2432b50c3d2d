/*
 * Holds the savings-account details read from JSON by Gson, which matches each field to its
 * @SerializedName key, and lets Android pass them between components as a Parcelable. The
 * secondary constructor reads a Parcel value by value, and writeToParcel writes the same thirty
 * values in the same order. The CREATOR companion sends Android's unparceling to that constructor.
 * Adding, removing or reordering a field means changing both lists together, or every later read
 * takes the wrong value.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.accounting.accounts.savingAccounts

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.accounts.AccountFilterDTO
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.accounts.IAccount
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.BalanceDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Most fields override IAccount members. Nullable fields may be null after parsing. The five
 * Boolean fields are non-nullable and each travels through the parcel as one byte.
 */
data class SavingAccountDetailsDTO(
    @SerializedName("interestType")
    var interestType: String?,
    @SerializedName("minimumOpeningValue")
    var minimumOpeningValue: Double?,
    @SerializedName("startDate")
    var startDate: String?,
    @SerializedName("nextMaturityDate")
    var nextMaturityDate: String?,
    @SerializedName("renewalDate")
    var renewalDate: String?,
    @SerializedName("expirationDate")
    var expirationDate: String?,
    @SerializedName("capitalizeInterest")
    var capitalizeInterest: Boolean,
    @SerializedName("duration")
    var duration: Int?,
    @SerializedName("interestRate")
    override var interestRate: Double?,
    @SerializedName("iban")
    override var iban: String?,
    @SerializedName("swift")
    override var swift: String?,
    @SerializedName("filters")
    override var filters: MutableList<AccountFilterDTO>?,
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
    override var balances: MutableList<BalanceDTO>?,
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

    // Reads the fields in the same order writeToParcel writes them
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(AccountFilterDTO.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.createTypedArrayList(BalanceDTO.CREATOR),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createTypedArrayList(ExtendedProperty.CREATOR),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    // Each write here must match the constructor read in the same position and of the same kind,
    // because a Parcel has no field names, only an order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(interestType)
        // writeValue stores a type tag before the value, or a null tag, so a null Double survives
        // the trip. The constructor reads it with readValue and then casts with as? Double.
        parcel.writeValue(minimumOpeningValue)
        parcel.writeString(startDate)
        parcel.writeString(nextMaturityDate)
        parcel.writeString(renewalDate)
        parcel.writeString(expirationDate)
        // Booleans become 1 or 0. The reader treats any nonzero byte as true, so true → 1 → true
        // and false → 0 → false.
        parcel.writeByte(if (capitalizeInterest) 1 else 0)
        // Nullable Ints use writeValue rather than writeInt, so that null can be kept apart from
        // 0.
        parcel.writeValue(duration)
        parcel.writeValue(interestRate)
        parcel.writeString(iban)
        parcel.writeString(swift)
        // writeTypedList writes a length of -1 for a null list, and createTypedArrayList turns
        // that back into null. A non-null list returns as a new ArrayList built by
        // AccountFilterDTO.CREATOR.
        parcel.writeTypedList(filters)
        parcel.writeString(number)
        parcel.writeString(internalId)
        parcel.writeString(name)
        parcel.writeString(displayName)
        parcel.writeValue(group)
        parcel.writeString(displayNumber)
        parcel.writeValue(serviceFee)
        // Read back through BalanceDTO.CREATOR, in the same position as it is written here.
        parcel.writeTypedList(balances)
        parcel.writeString(currency)
        parcel.writeValue(status)
        parcel.writeString(linkedId)
        parcel.writeString(linkedDisplayNumber)
        parcel.writeByte(if (isVisible) 1 else 0)
        parcel.writeByte(if (isDefault) 1 else 0)
        parcel.writeValue(order)
        // The read-only List is written through ExtendedProperty's Parcelable support and comes
        // back as an ArrayList.
        parcel.writeTypedList(extendedProperties)
        parcel.writeByte(if (hasNameCustomization) 1 else 0)
        // isMain is a val but is still written last, because the constructor reads its final byte
        // into it.
        parcel.writeByte(if (isMain) 1 else 0)
    }

    // Returns 0 because no value written here is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Because the companion object is named CREATOR, it appears to Java as the static CREATOR
    // field that Parcelable requires.
    companion object CREATOR : Parcelable.Creator<SavingAccountDetailsDTO> {
        override fun createFromParcel(parcel: Parcel): SavingAccountDetailsDTO {
            return SavingAccountDetailsDTO(parcel)
        }

        override fun newArray(size: Int): Array<SavingAccountDetailsDTO?> {
            // Returns an array of the requested size with every slot set to null.
            return arrayOfNulls(size)
        }
    }
}
