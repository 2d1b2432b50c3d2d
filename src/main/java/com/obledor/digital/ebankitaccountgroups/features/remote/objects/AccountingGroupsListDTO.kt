/*
 * Carries one accounting group as Gson reads it from JSON, with each property bound to its key by
 * @SerializedName, and lets it travel between Android components in a Parcel. Every property is
 * nullable, so a key absent from the JSON leaves null. writeToParcel and the Parcel constructor
 * must handle the eleven properties in the same order. CREATOR, the object Android looks up to
 * rebuild an instance, delegates to that constructor.
 */
package com.obledor.digital.ebankitaccountgroups.features.remote.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One accounting group of the customer's contract as the server sends it; mapped one to one onto
 * AccountingGroups. Parcelable, because the corporate pages carry their groups in parcels.
 */
data class AccountingGroupsListDTO(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("isMain") val isMain: Boolean?,
    @SerializedName("isEditable") val isEditable: Boolean?,
    @SerializedName("isVisible") val isVisible: Boolean?,
    @SerializedName("image") val image: String?,
    @SerializedName("order") val order: Int?,
    @SerializedName("numberOfProducts") val numberOfProducts: Int?,
    @SerializedName("creationDate") val creationDate: String?,
    @SerializedName("properties") val properties: Map<String, String>?,
    @SerializedName("updateDate") val updateDate: String?
) : Serializable, Parcelable {

    /**
     * Reads in the order writeToParcel writes.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readSerializable() as? HashMap<String, String>,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue also records null, so a missing id reads back as null through the
        // constructor's as? Int.
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeValue(isMain)
        parcel.writeValue(isEditable)
        parcel.writeValue(isVisible)
        parcel.writeString(image)
        parcel.writeValue(order)
        parcel.writeValue(numberOfProducts)
        parcel.writeString(creationDate)
        // writeSerializable needs a Serializable, which the Map type is not, so the map is copied
        // into a HashMap. The reading side casts back to HashMap, and null stays null.
        parcel.writeSerializable(properties?.let { HashMap(it) })
        parcel.writeString(updateDate)
    }

    /**
     * Returns 0 because nothing in the parcel is a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AccountingGroupsListDTO> {
        override fun createFromParcel(parcel: Parcel) = AccountingGroupsListDTO(parcel)

        /**
         * Returns an array of nulls of the requested size for Android to fill.
         */
        override fun newArray(size: Int): Array<AccountingGroupsListDTO?> = arrayOfNulls(size)
    }
}
