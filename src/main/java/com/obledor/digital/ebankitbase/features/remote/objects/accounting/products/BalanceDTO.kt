/*
 * Holds one balance entry of a product, mapped from JSON by Gson and passed between Android
 * components as a Parcel or a Java Serializable. The Parcel constructor reads the two fields in
 * the same order that writeToParcel writes them.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.accounting.products

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BalanceDTO(
    @SerializedName("type") var type: Int?,
    @SerializedName("amount") var amount: Double
) : Serializable, Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue stores a type tag with the value, so a null type reads back as null.
        parcel.writeValue(type)
        parcel.writeDouble(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BalanceDTO> {
        override fun createFromParcel(parcel: Parcel): BalanceDTO {
            return BalanceDTO(parcel)
        }

        override fun newArray(size: Int): Array<BalanceDTO?> {
            return arrayOfNulls(size)
        }
    }


}
