/*
 * Carries one delivery channel, an integer id and a description, which Gson fills from the keys in
 * the annotations and which Android can pass through a Parcel or Java serialization. The Parcel
 * constructor reads fields in the order writeToParcel writes them, so any new field must go at the
 * same position in both.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.generic.credentials.changeOtp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TransactionDeliveryChannelDTO(@SerializedName("id")
                                         val id: Int,
                                         @SerializedName("description")
                                         val description: String) : Serializable, Parcelable {

    /**
     * A null description read from the parcel becomes an empty string, so description is never
     * null after unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field to rebuild parcelled instances, and naming the
     * companion CREATOR supplies it.
     */
    companion object CREATOR : Parcelable.Creator<TransactionDeliveryChannelDTO> {
        override fun createFromParcel(parcel: Parcel): TransactionDeliveryChannelDTO {
            return TransactionDeliveryChannelDTO(parcel)
        }

        override fun newArray(size: Int): Array<TransactionDeliveryChannelDTO?> {
            return arrayOfNulls(size)
        }
    }
}
