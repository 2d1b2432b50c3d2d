/*
 * Holds one source account option, decoded by Gson through the SerializedName keys and passed
 * between screens as a Serializable or a Parcelable. writeToParcel and the Parcel constructor
 * handle the six fields in the same order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A source account the pending operations can be filtered by: the filter matches on internalId or
 * displayNumber, and group is the product type the picker names.
 */
data class AccountDescription(

    @SerializedName("InternalId")
    var internalId: String?,

    @SerializedName("DisplayName")
    var displayName: String?,

    @SerializedName("DisplayNumber")
    var displayNumber: String?,

    @SerializedName("Group")
    var group: Int?,

    @SerializedName("CustomerName")
    var customerName: String?,

    @SerializedName("CustomerId")
    var customerId: String?

) : Serializable, Parcelable {

    /**
     * Reads the fields in writeToParcel's order. group comes through readValue, so a null group
     * written stays null instead of becoming 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(internalId)
        parcel.writeString(displayName)
        parcel.writeString(displayNumber)
        parcel.writeValue(group)
        parcel.writeString(customerName)
        parcel.writeString(customerId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks this companion up as CREATOR when unparcelling; newArray returns an array of
     * nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<AccountDescription> {
        override fun createFromParcel(parcel: Parcel): AccountDescription {
            return AccountDescription(parcel)
        }

        override fun newArray(size: Int): Array<AccountDescription?> {
            return arrayOfNulls(size)
        }
    }
}
