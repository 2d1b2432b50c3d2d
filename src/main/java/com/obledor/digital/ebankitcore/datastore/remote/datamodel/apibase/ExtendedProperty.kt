package com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parcelable form of [ExtendedPropertie], for the models that travel in bundles. The companion is
 * the CREATOR, so both `ExtendedProperty` and `ExtendedProperty.CREATOR` can be passed to
 * createTypedArrayList.
 */
data class ExtendedProperty(
    @SerializedName("ID") val id: String? = null,
    @SerializedName("DefaultName") var defaultName: String? = null,
    @SerializedName("DataType") var dataType: String? = null,
    @SerializedName("Value") var value: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(defaultName)
        parcel.writeString(dataType)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ExtendedProperty> {
        override fun createFromParcel(parcel: Parcel): ExtendedProperty = ExtendedProperty(parcel)

        override fun newArray(size: Int): Array<ExtendedProperty?> = arrayOfNulls(size)
    }
}
