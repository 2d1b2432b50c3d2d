/*
 * Holds one account's details, which Gson fills from the JSON keys in the SerializedName
 * annotations, and which can be passed between Android components as a Parcelable or a Java
 * Serializable. writeToParcel flattens the fields in one fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Filters, balances and extended
 * properties are written as typed lists and rebuilt with their own CREATORs, so those types must
 * stay Parcelable and keep their own write and read order matched.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.accounting.accounts

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.BalanceDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccountDetailsDTO(
    @SerializedName("interestRate") override var interestRate: Double?,
    @SerializedName("iban") override var iban: String?,
    @SerializedName("swift") override var swift: String?,
    @SerializedName("filters") override var filters: MutableList<AccountFilterDTO>?,
    @SerializedName("number") override var number: String?,
    @SerializedName("internalId") override var internalId: String?,
    @SerializedName("name") override var name: String?,
    @SerializedName("displayName") override var displayName: String?,
    @SerializedName("group") override var group: Int?,
    @SerializedName("displayNumber") override var displayNumber: String?,
    @SerializedName("serviceFee") override var serviceFee: Double?,
    @SerializedName("balances") override var balances: MutableList<BalanceDTO>?,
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
    ) : IAccount(), Serializable, Parcelable {

    // Each read must match writeToParcel one for one, since inserting or reordering a field on
    // either side shifts every later value. Nullable numbers come from readValue with a safe cast,
    // so a written null returns as null. A Boolean is rebuilt from one byte, and any nonzero byte
    // counts as true.
    constructor(parcel: Parcel) : this(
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
            parcel.readByte() != 0.toByte())

    // writeValue tags each nullable Double or Int with its type, so null survives the round trip.
    // A Boolean is stored as the byte 1 or 0. writeTypedList records a null list in a form that
    // createTypedArrayList turns back into null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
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
        parcel.writeByte(if (isVisible) 1 else 0)
        parcel.writeByte(if (isDefault) 1 else 0)
        parcel.writeValue(order)
        parcel.writeTypedList(extendedProperties)
        parcel.writeByte(if (hasNameCustomization) 1 else 0)
        parcel.writeByte(if (isMain) 1 else 0)
    }

    // 0 declares that the contents carry no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android finds this object by the name CREATOR when unmarshalling, so the name has to stay.
    companion object CREATOR : Parcelable.Creator<AccountDetailsDTO> {
        override fun createFromParcel(parcel: Parcel): AccountDetailsDTO {
            return AccountDetailsDTO(parcel)
        }

        /**
         * The framework fills the array, so this only sizes it with null slots.
         */
        override fun newArray(size: Int): Array<AccountDetailsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
