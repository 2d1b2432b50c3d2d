/*
 * Holds one personalization product so it can be passed both as Serializable and as Parcelable.
 * The Parcel constructor and writeToParcel must keep the same field order, and CREATOR lets the
 * platform rebuild instances through that constructor.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.personalization.products

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class PersonalizationProduct(
    var id: Int,
    var internalId: String?,
    var name: String?,
    var order: Int,
    var image: String?,
    var isVisible: Boolean,
    var isMain: Boolean,
) : Serializable, Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding a field means
     * changing both places. Any nonzero byte reads back as true.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        internalId = parcel.readString(),
        name = parcel.readString(),
        order = parcel.readInt(),
        image = parcel.readString(),
        isVisible = parcel.readByte() != 0.toByte(),
        isMain = parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(internalId)
        parcel.writeString(name)
        parcel.writeInt(order)
        parcel.writeString(image)
        // Each boolean is written as a single byte, 1 for true and 0 for false.
        parcel.writeByte(if (isVisible) 1 else 0)
        parcel.writeByte(if (isMain) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PersonalizationProduct> {
        override fun createFromParcel(parcel: Parcel): PersonalizationProduct {
            return PersonalizationProduct(parcel)
        }

        override fun newArray(size: Int): Array<PersonalizationProduct?> {
            return arrayOfNulls(size)
        }
    }
}
